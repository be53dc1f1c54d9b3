/*
 * Forwards a click in a bottom sheet to one of two static fragment handlers chosen by id. It also
 * passes the sheet's binding, so the handler can act on the sheet's views as well as on the
 * fragment.
 */
package com.elsavo.mutualfund.scenes.investment.view;

import android.view.View;

import com.elsavo.databinding.MfCommonBottomsheetBinding;

public final class BasketBottomSheetClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final MfCommonBottomsheetBinding binding;
    public final MFInvestmentBasketFragment fragment;

    public BasketBottomSheetClickListener(MfCommonBottomsheetBinding binding, MFInvestmentBasketFragment fragment, int id) {
        this.id = id;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                MFInvestmentBasketFragment.onRedemptionBankInfoClick(this.binding, this.fragment, v);
                return;
            // Any id other than 0 reaches the mandate info handler, for example id 1 or id 5.
            default:
                MFInvestmentBasketFragment.onMandateInfoClick(this.binding, this.fragment, v);
                return;
        }
    }
}
