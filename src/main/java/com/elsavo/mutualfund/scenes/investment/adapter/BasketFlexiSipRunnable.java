/*
 * Defers one of four flexi SIP updates on a basket view holder, each given the captured
 * MFFlexiSIP. Kind 0 sets the amount value, kind 1 sets the maximum amount, kind 2 posts the
 * amount, and any other kind posts the maximum amount.
 */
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
                this.holder.setFlexiSipAmountValue(this.flexiSip);
                return;
            case 1:
                this.holder.setFlexiMaxSipAmount(this.flexiSip);
                return;
            case 2:
                this.holder.postFlexiSipAmount(this.flexiSip);
                return;
            // Negative kinds and kinds above 2 also reach this branch and post the maximum amount.
            default:
                this.holder.postFlexiMaxSipAmount(this.flexiSip);
                return;
        }
    }
}
