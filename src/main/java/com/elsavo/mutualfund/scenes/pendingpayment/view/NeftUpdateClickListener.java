package com.elsavo.mutualfund.scenes.pendingpayment.view;

import android.view.View;

/**
 * Routes the bank field, confirm and back clicks of the NEFT update screen to static fragment
 * handlers.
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
                MFNEFTUpdateFragment.onBankFieldClick(this.fragment, v);
                return;
            case 1:
                MFNEFTUpdateFragment.onConfirmClick(this.fragment, v);
                return;
            // Ids 0 and 1 pick bank field and confirm; every other id goes back.
            default:
                MFNEFTUpdateFragment.onBackClick(this.fragment, v);
                return;
        }
    }
}
