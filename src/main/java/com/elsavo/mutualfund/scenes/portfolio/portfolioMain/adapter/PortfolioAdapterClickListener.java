package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter;

import android.view.View;

/**
 * Dispatches to the adapter's create-portfolio callback and its summary listener's sort sheet.
 */
public final class PortfolioAdapterClickListener implements View.OnClickListener {
    // Selects which adapter member this listener forwards to
    public final int id;
    public final MFPortfolioAdapter adapter;

    public PortfolioAdapterClickListener(MFPortfolioAdapter adapter, int id) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                this.adapter.getCreatePortfolio().invoke();
                return;
            // Any id other than 0 reaches the sort handler.
            default:
                this.adapter.getPortfolioSummaryListener().showSortingBottomSheet();
                return;
        }
    }
}
