/*
 * Routes a footer click by kind. Kind 0 reports an investor goal selection to the holder's
 * listener with the holder's current adapter position; any other kind calls onCutOffTimeClick on
 * the holder.
 */
package com.elsavo.mutualfund.scenes.investment.adapter;

import android.view.View;

// Forwards a click to one of FooterViewHolder's click handlers, chosen by kind.
public final class FooterViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final MFInvestmentBasketRVAdapter.FooterViewHolder holder;

    public FooterViewHolderClickListener(MFInvestmentBasketRVAdapter.FooterViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The position is read at click time rather than stored, so it follows item moves;
                // it is RecyclerView.NO_POSITION when the holder has no adapter position.
                this.holder.getListener().onInvestorGoalSelection(this.holder.getAbsoluteAdapterPosition());
                return;
            default:
                this.holder.onCutOffTimeClick();
                return;
        }
    }
}
