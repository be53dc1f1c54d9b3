package com.elsavo.mutualfund.scenes.investment.adapter;

import android.view.View;

// Applies a step-up SIP amount to a basket view holder: kind 2 to the step-up field, kind 4 to
// the scheme amount field.
public final class InvestmentViewRunnable implements Runnable {
    public final int kind;
    public final View.OnClickListener target;
    public final double amount;

    public InvestmentViewRunnable(View.OnClickListener target, double amount, int kind) {
        this.kind = kind;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target).postStepUpSipAmount(this.amount);
                return;
            case 4:
                ((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target).setStepUpSipAmount(this.amount);
                return;
        }
    }
}
