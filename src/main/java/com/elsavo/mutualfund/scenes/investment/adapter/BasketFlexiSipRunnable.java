package com.elsavo.mutualfund.scenes.investment.adapter;

import com.elsavo.mutualfund.services.network.request.MFFlexiSIP;

// Applies a flexi SIP to a basket view holder, chosen by kind.
public final class BasketFlexiSipRunnable implements Runnable {
    public final int kind;
    public final MFInvestmentBasketRVAdapter.BasketViewHolder holder;
    public final MFFlexiSIP flexiSip;

    public BasketFlexiSipRunnable(MFInvestmentBasketRVAdapter.BasketViewHolder holder, MFFlexiSIP flexiSip, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.flexiSip = flexiSip;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setFlexiSipAmountValue(this.holder, this.flexiSip);
                return;
            case 1:
                MFInvestmentBasketRVAdapter.BasketViewHolder.setFlexiMaxSipAmount(this.holder, this.flexiSip);
                return;
            case 2:
                MFInvestmentBasketRVAdapter.BasketViewHolder.postFlexiSipAmount(this.holder, this.flexiSip);
                return;
            default:
                MFInvestmentBasketRVAdapter.BasketViewHolder.postFlexiMaxSipAmount(this.holder, this.flexiSip);
                return;
        }
    }
}
