/*
 * Relays symbol updates on the positions screen to static PortfolioPositionFragment handlers,
 * passing the fragment and the PortfolioViewModel with each value. Mode 0 casts the value to
 * SymbolMarketDepth, and any other mode casts it to SymbolInfo. Only the cast checks the type, so
 * each instance must observe LiveData that holds the type its mode expects.
 */
package com.elsavo.equity.scenes.portfolio;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.SymbolInfo;
import com.elsavo.equity.scenes.model.SymbolMarketDepth;

public final class PositionObserver implements Observer {
    public final PortfolioPositionFragment fragment;
    public final PortfolioViewModel viewModel;
    public final int mode;

    @Override
    public final void onChanged(Object object) {
        // A mismatched value throws ClassCastException here, before any handler is called.
        if (this.mode != 0) {
            PortfolioViewModel portfolioViewModel = this.viewModel;
            object = (SymbolInfo)object;
            PortfolioPositionFragment.handleSymbolInfo(this.fragment, portfolioViewModel, (SymbolInfo) object);
        } else {
            PortfolioViewModel portfolioViewModel = this.viewModel;
            object = (SymbolMarketDepth)object;
            PortfolioPositionFragment.handleSymbolMarketDepth(this.fragment, portfolioViewModel, (SymbolMarketDepth) object);
        }
    }

    public PositionObserver(PortfolioPositionFragment portfolioPositionFragment, PortfolioViewModel portfolioViewModel, int n) {
        this.mode = n;
        this.fragment = portfolioPositionFragment;
        this.viewModel = portfolioViewModel;
    }
}
