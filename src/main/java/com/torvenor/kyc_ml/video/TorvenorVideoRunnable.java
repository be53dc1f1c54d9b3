/*
 * When run, calls one of two TorvenorVideoFragment methods on the fragment it holds, chosen by
 * caseIndex.
 */
package com.torvenor.kyc_ml.video;

/**
 * Runnable that runs one of the TorvenorVideoFragment actions below, picked by caseIndex.
 * resetDoubleBackPress(fragment)
 * updateInstructionImageVisibility(fragment)
 */
public final class TorvenorVideoRunnable implements Runnable {
    public final int caseIndex;
    public final TorvenorVideoFragment fragment;

    public TorvenorVideoRunnable(TorvenorVideoFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Index 0 calls resetDoubleBackPress; every other value goes to
        // updateInstructionImageVisibility.
        switch (caseIndex) {
            case 0:
                fragment.resetDoubleBackPress();
                return;
            default:
                fragment.updateInstructionImageVisibility();
        }
    }
}
