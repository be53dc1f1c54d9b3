/*
 * Forwards a click to TorvenorVideoPreviewFragment.startPlayer on the fragment it holds, but only
 * when caseIndex is 1.
 */
package com.torvenor.kyc_ml.video;

import android.view.View;

/**
 * Click listener that forwards to the TorvenorVideoPreviewFragment member below, picked by caseIndex.
 * 1: startPlayer()
 */
public final class TorvenorVideoPreviewClickListener implements View.OnClickListener {
    public final TorvenorVideoPreviewFragment fragment;
    public final int caseIndex;

    public TorvenorVideoPreviewClickListener(TorvenorVideoPreviewFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so with any index other than 1 a click does nothing.
        switch (caseIndex) {
            case 1:
                fragment.startPlayer();
                return;
        }
    }
}
