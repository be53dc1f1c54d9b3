/*
 * Defers setting a one-time investment scheme amount on a basket view holder. The kind only
 * chooses between two branches that both call setOtiSchemeAmount with the captured scheme, so
 * every kind has the same effect.
 */
package com.elsavo.mutualfund.scenes.investment.adapter;

import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme;

// Applies a one-time investment scheme to a basket view holder, chosen by kind.
public final class BasketOneTimeSchemeRunnable implements Runnable {
    public final int kind;
    public final MFInvestmentBasketRVAdapter.BasketViewHolder holder;
    public final MFOneTimeInvestmentScheme scheme;

    public BasketOneTimeSchemeRunnable(MFInvestmentBasketRVAdapter.BasketViewHolder holder, MFOneTimeInvestmentScheme scheme, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.scheme = scheme;
    }

    /**
     * Nothing is checked before the call, so a null holder throws a NullPointerException when the
     * runnable runs, not when it is built.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.holder.setOtiSchemeAmount(this.scheme);
                return;
            default:
                this.holder.setOtiSchemeAmount(this.scheme);
                return;
        }
    }
}
