package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter;

import android.view.View;

import com.elsavo.mutualfund.services.model.MFPortfolioTransaction;

public final class PortfolioSchemeClickListener implements View.OnClickListener {
    // Selects which view holder handler this listener forwards to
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
                MFPortfolioSchemeAdapter.PortfolioschemeViewHolder.onCurrentSipCardClick(this.adapter, this.transaction, v);
                return;
            // Any id other than 0 goes to the overflow menu handler instead of the current SIP
            // card one.
            default:
                MFPortfolioSchemeAdapter.PortfolioschemeViewHolder.onOverflowMenuClick(this.adapter, this.transaction, v);
                return;
        }
    }
}
