package com.torvenor.kyc_ml.video;

import android.view.View;

/**
 * Click listener that forwards to one of the TorvenorVideoFragment handlers below, picked by caseIndex.
 * onInstructionExpandClick(fragment, view)
 * onInstructionCollapseClick(fragment, view)
 * onRecordButtonClick(fragment, view)
 * onStopButtonClick(fragment, view)
 */
public final class TorvenorVideoClickListener implements View.OnClickListener {
    public final TorvenorVideoFragment fragment;
    public final int caseIndex;

    /**
     * The index is fixed here; a new handler needs its own explicit case above default.
     */
    public TorvenorVideoClickListener(TorvenorVideoFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values outside 0 to 2 all reach onStopButtonClick, so a wrong index stops recording
        // instead of failing.
        switch (caseIndex) {
            case 0:
                TorvenorVideoFragment.onInstructionExpandClick(fragment, view);
                return;
            case 1:
                TorvenorVideoFragment.onInstructionCollapseClick(fragment, view);
                return;
            case 2:
                TorvenorVideoFragment.onRecordButtonClick(fragment, view);
                return;
            default:
                TorvenorVideoFragment.onStopButtonClick(fragment, view);
        }
    }
}
