package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter;

import android.view.View;

import com.elsavo.mutualfund.services.model.MFPortfolioTransaction;

public final class PortfolioSchemeClickListener implements View.OnClickListener {
    // Selects which view (card or overflow menu) this listener serves
    public final int id;
    public final MFPortfolioSchemeAdapter adapter;
    /**
     * Captured when the listener is built, so the click acts on this transaction rather than
     * whatever the row shows later.
     */
    public final MFPortfolioTransaction transaction;

    public PortfolioSchemeClickListener(MFPortfolioSchemeAdapter adapter, MFPortfolioTransaction transaction, int id) {
        this.id = id;
        this.adapter = adapter;
        this.transaction = transaction;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                this.adapter.getCallBack().invoke(this.transaction);
                return;
            // Any id other than 0 is the overflow menu; both pass the transaction to the callback.
            default:
                this.adapter.getCallBack().invoke(this.transaction);
                return;
        }
    }
}
