package com.torvenor.kyc_ml.mlkit;

import android.view.View;

/**
 * Click listener that forwards to one of the TorvenorMLCameraFragment handlers below, picked by caseIndex.
 * onUseThisClick(fragment, view)
 * onRetakeClick(fragment, view)
 * onCaptureClick(fragment, view)
 * onBackClick(fragment, view)
 */
public final class TorvenorMLCameraClickListener implements View.OnClickListener {
    /**
     * Final, so each listener instance stays bound to one handler for its lifetime.
     */
    public final int caseIndex;
    public final TorvenorMLCameraFragment fragment;

    public TorvenorMLCameraClickListener(TorvenorMLCameraFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 2 pick a handler; every other value, including negatives, goes to
        // onBackClick.
        switch (caseIndex) {
            case 0:
                TorvenorMLCameraFragment.onUseThisClick(fragment, v);
                return;
            case 1:
                TorvenorMLCameraFragment.onRetakeClick(fragment, v);
                return;
            case 2:
                TorvenorMLCameraFragment.onCaptureClick(fragment, v);
                return;
            default:
                TorvenorMLCameraFragment.onBackClick(fragment, v);
        }
    }
}
