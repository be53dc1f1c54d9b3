package com.elsavo.mutualfund.scenes.investment.adapter;

import android.view.View;

import com.elsavo.customviews.InvestmentView;

// Applies an amount to a basket view holder or an InvestmentView, chosen by kind.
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
            case 0:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setSchemeAmountQueued((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target, this.amount);
                return;
            case 1:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setSchemeAmountLater((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target, this.amount);
                return;
            case 2:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setStepUpSipAmountDeferred((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target, this.amount);
                return;
            case 3:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setSchemeAmountValue((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target, this.amount);
                return;
            case 4:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setStepUpSipAmount((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target, this.amount);
                return;
            case 5:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setSchemeAmountPosted((MFInvestmentBasketRVAdapter.BasketViewHolder) this.target, this.amount);
                return;
            default:
                InvestmentView.showFormattedAmount((InvestmentView) this.target, this.amount);
                return;
        }
    }
}
