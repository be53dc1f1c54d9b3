package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

/**
 * Mode 0 cancels the SWP; every other value opens edit.
 */
public final class SipSwpDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSWPDetailFragment fragment;


    public SipSwpDetailClickListener(MFCurrentSWPDetailFragment fragment,int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0:
                MFCurrentSWPDetailFragment.onCancelClicked(fragment, it);
                return;
            // Default rather than case 1, so any nonzero mode edits.
            default:
                MFCurrentSWPDetailFragment.onEditClicked(fragment, it);
                return;
        }
    }
}
