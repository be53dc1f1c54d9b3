/*
 * Routes a click on a basket item to its view holder's mandateSelection. Both branches make the
 * same call, so kind does not change the outcome and the clicked view is not used.
 */
package com.elsavo.mutualfund.scenes.investment.adapter;

import android.view.View;

// Forwards a click to one of BasketViewHolder's click handlers, chosen by kind.
public final class BasketViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Receives the mandateSelection call on every click, whatever the kind.
     */
    public final MFInvestmentBasketRVAdapter.BasketViewHolder holder;

    public BasketViewHolderClickListener(MFInvestmentBasketRVAdapter.BasketViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.mandateSelection();
                return;
            default:
                this.holder.mandateSelection();
                return;
        }
    }
}
