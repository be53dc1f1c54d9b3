/*
 * Click listener for the current-SWP detail fragment. Its one action opens the fragment's
 * confirmation dialog.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

import com.fiadvisor.R;

/**
 * Mode 0 asks to cancel the SWP; other values do nothing.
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
                // Passes three string resource ids in a fixed order: the cancel description, then
                // the proceed label, then the cancel label.
                fragment.showConfirmationDialog(R.string.mf_SWP_cancel_description, R.string.mf_proceed, R.string.mf_cancel);
                return;
        }
    }
}
