/*
 * Forwards a view click to one of two static handlers on MFInvestmentBasketFragment. The handler
 * is chosen by an integer fixed at construction, so one listener class can serve both buttons.
 */
package com.elsavo.mutualfund.scenes.investment.view;

import android.view.View;

public final class BasketActionClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final MFInvestmentBasketFragment fragment;

    public BasketActionClickListener(MFInvestmentBasketFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                MFInvestmentBasketFragment.onProceedToInvestClick(this.fragment, v);
                return;
            // Every id other than 0 reaches this branch, so an id of 1 or 7 alike calls
            // onExploreClick.
            default:
                MFInvestmentBasketFragment.onExploreClick(this.fragment, v);
                return;
        }
    }
}
