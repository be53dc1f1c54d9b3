package com.torvenor.kyc_ml.video;

import android.view.View;

/**
 * Click listener that forwards to the TorvenorVideoFragment member below, picked by caseIndex.
 * 2: recordVideo()
 */
public final class TorvenorVideoClickListener implements View.OnClickListener {
    public final TorvenorVideoFragment fragment;
    public final int caseIndex;

    /**
     * The index is fixed here; a new handler needs its own explicit case.
     */
    public TorvenorVideoClickListener(TorvenorVideoFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 2:
                fragment.recordVideo();
                return;
        }
    }
}
