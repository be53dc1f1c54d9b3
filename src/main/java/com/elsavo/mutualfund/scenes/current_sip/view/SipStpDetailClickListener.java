/*
 * Click listener for the current-STP detail screen. Every click passes both the view model and the
 * fragment to a static handler on MFCurrentSTPDetailFragment, together with the clicked view. Mode
 * 0 edits, 1 shows amount info and 2 handles the installment amount.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPDetailViewModel;

public final class SipStpDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSTPDetailViewModel model;
    public final MFCurrentSTPDetailFragment fragment;

    public SipStpDetailClickListener(MFCurrentSTPDetailViewModel model, MFCurrentSTPDetailFragment fragment, int mode) {
        this.mode = mode;
        this.model = model;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View it) {
        switch (mode) {
            case 0:
                MFCurrentSTPDetailFragment.onEditClicked(model, fragment, it);
                return;
            case 1:
                MFCurrentSTPDetailFragment.onAmountInfoClicked(model, fragment, it);
                return;
            case 2:
                MFCurrentSTPDetailFragment.onInstallmentAmountClicked(model, fragment, it);
                return;
            // Mode 3, or any value other than 0 to 2, goes to the cancel handler. An unexpected
            // mode therefore starts cancellation instead of doing nothing.
            default:
                MFCurrentSTPDetailFragment.onCancelClicked(model, fragment, it);
                return;
        }
    }
}
