package com.elsavo.mutualfund.scenes.pendingpayment.view;

import android.view.View;

/**
 * Routes the bank field and back clicks of the NEFT update screen to the fragment.
 */
public final class NeftUpdateClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final MFNEFTUpdateFragment fragment;

    public NeftUpdateClickListener(MFNEFTUpdateFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                this.fragment.showBankList();
                return;
            case 1:
                return;
            // Id 0 picks the bank field; every id other than 0 and 1 goes back.
            default:
                this.fragment.requireActivity().onBackPressed();
                return;
        }
    }
}
