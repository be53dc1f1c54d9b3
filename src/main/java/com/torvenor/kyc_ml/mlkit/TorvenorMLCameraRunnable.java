/*
 * Runs one of three static TorvenorMLCameraFragment actions on the fragment it holds, chosen by
 * caseIndex, so one Runnable type can be posted for each.
 */
package com.torvenor.kyc_ml.mlkit;

/**
 * Runnable that runs one of the TorvenorMLCameraFragment actions below, picked by caseIndex.
 * hideCaptureButton(fragment)
 * postSetDescription(fragment)
 * postSetInstructions(fragment)
 */
public final class TorvenorMLCameraRunnable implements Runnable {
    public final int caseIndex;
    public final TorvenorMLCameraFragment fragment;

    public TorvenorMLCameraRunnable(TorvenorMLCameraFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 hides the capture button and 1 posts the description; any other value, not only 2,
        // posts the instructions.
        switch (caseIndex) {
            case 0:
                TorvenorMLCameraFragment.hideCaptureButton(fragment);
                return;
            case 1:
                TorvenorMLCameraFragment.postSetDescription(fragment);
                return;
            default:
                TorvenorMLCameraFragment.postSetInstructions(fragment);
        }
    }
}
