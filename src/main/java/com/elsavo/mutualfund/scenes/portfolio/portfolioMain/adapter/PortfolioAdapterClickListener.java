package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter;

import android.view.View;

/**
 * Dispatches to handlers on two different view holder classes, create and sort, and both take the
 * adapter.
 */
public final class PortfolioAdapterClickListener implements View.OnClickListener {
    // Selects which view holder handler this listener forwards to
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
                MFPortfolioAdapter.PortfolioCreateViewHolder.onCreatePortfolioClick(this.adapter, v);
                return;
            // Any id other than 0 reaches the sort handler.
            default:
                MFPortfolioAdapter.PortfolioSortViewHolder.onSortClick(this.adapter, v);
                return;
        }
    }
}
