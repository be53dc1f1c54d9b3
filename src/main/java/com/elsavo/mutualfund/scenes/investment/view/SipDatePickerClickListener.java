/*
 * Forwards clicks on the SIP date picker dialog's info views to one of three static fragment
 * handlers chosen by id. Each handler gets the dialog binding, the fragment and the clicked view.
 */
package com.elsavo.mutualfund.scenes.investment.view;

import android.view.View;

import com.elsavo.databinding.DialogSipDatePickerBinding;

public final class SipDatePickerClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final DialogSipDatePickerBinding binding;
    public final MFInvestmentBasketFragment fragment;

    public SipDatePickerClickListener(DialogSipDatePickerBinding binding, MFInvestmentBasketFragment fragment, int id) {
        this.id = id;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                MFInvestmentBasketFragment.onDividendInfoClick(this.binding, this.fragment, v);
                return;
            case 1:
                MFInvestmentBasketFragment.onStepUpFrequencyInfoClick(this.binding, this.fragment, v);
                return;
            // Ids 0 and 1 have their own handlers. Every other id, such as 2 or -1, goes to the
            // folio info handler.
            default:
                MFInvestmentBasketFragment.onFolioInfoClick(this.binding, this.fragment, v);
                return;
        }
    }
}
