/*
 * Defers setting an alert SIP amount on a basket view holder until the runnable is run. Both
 * branches call setAlertSipAmount with the captured MFAlertSIP, so kind does not change the
 * result.
 */
package com.elsavo.mutualfund.scenes.investment.adapter;

import com.elsavo.mutualfund.services.network.request.MFAlertSIP;

// Applies an alert SIP to a basket view holder, chosen by kind.
public final class BasketAlertSipRunnable implements Runnable {
    public final int kind;
    public final MFInvestmentBasketRVAdapter.BasketViewHolder holder;
    public final MFAlertSIP alertSip;

    public BasketAlertSipRunnable(MFInvestmentBasketRVAdapter.BasketViewHolder holder, MFAlertSIP alertSip, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.alertSip = alertSip;
    }

    @Override
    public final void run() {
        // Any int value of kind is accepted, since the default branch repeats the case 0 call.
        switch (this.kind) {
            case 0:
                this.holder.setAlertSipAmount(this.alertSip);
                return;
            default:
                this.holder.setAlertSipAmount(this.alertSip);
                return;
        }
    }
}
