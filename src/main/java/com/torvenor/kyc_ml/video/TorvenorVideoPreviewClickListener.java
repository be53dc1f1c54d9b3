package com.torvenor.kyc_ml.video;

import android.view.View;

/**
 * Click listener that forwards to one of the TorvenorVideoPreviewFragment handlers below, picked by caseIndex.
 * onRetakeClick(fragment, view)
 * onPlayClick(fragment, view)
 * onSubmitClick(fragment, view)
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
        // 0 and 1 are explicit; any other index submits, so a wrong index triggers a submit rather
        // than an error.
        switch (caseIndex) {
            case 0:
                TorvenorVideoPreviewFragment.onRetakeClick(fragment, view);
                return;
            case 1:
                TorvenorVideoPreviewFragment.onPlayClick(fragment, view);
                return;
            default:
                TorvenorVideoPreviewFragment.onSubmitClick(fragment, view);
        }
    }
}
