/*
 * Forwards a click on the portfolio header to one of two static methods on the header view holder.
 * Each method gets the summary info and adapter captured at construction, plus the clicked view.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter;

import android.view.View;

import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo;

public final class PortfolioSummaryClickListener implements View.OnClickListener {
    // Selects which view holder handler this listener forwards to
    public final int id;
    public final MFPortfolioDashboardSummaryInfo info;
    public final MFPortfolioAdapter adapter;

    public PortfolioSummaryClickListener(MFPortfolioDashboardSummaryInfo info, MFPortfolioAdapter adapter, int id) {
        this.id = id;
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                MFPortfolioAdapter.PortfolioHeaderSchemeViewHolder.onActionsClick(this.info, this.adapter, v);
                return;
            // Any id other than 0 calls onSchemeClick, so id 1 and id 9 behave the same.
            default:
                MFPortfolioAdapter.PortfolioHeaderSchemeViewHolder.onSchemeClick(this.info, this.adapter, v);
                return;
        }
    }
}
