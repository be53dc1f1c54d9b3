/*
 * Relays symbol updates seen on the holdings screen to static PortfolioHoldingsFragment handlers,
 * passing the fragment and the PortfolioViewModel with each value. Mode 0 treats each value as
 * SymbolMarketDepth, and any other mode treats it as SymbolInfo. Only the cast checks the type, so
 * each instance must be registered on LiveData that carries the type its mode expects.
 */
package com.elsavo.equity.scenes.portfolio;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.SymbolInfo;
import com.elsavo.equity.scenes.model.SymbolMarketDepth;

public final class HoldingsObserver implements Observer {
    public final PortfolioHoldingsFragment fragment;
    public final PortfolioViewModel viewModel;
    public final int mode;

    @Override
    public final void onChanged(Object object) {
        // A value of the other type throws ClassCastException here, before any handler runs.
        if (this.mode != 0) {
            PortfolioViewModel portfolioViewModel = this.viewModel;
            object = (SymbolInfo)object;
            PortfolioHoldingsFragment.handleSymbolInfo(this.fragment, portfolioViewModel, (SymbolInfo) object);
        } else {
            PortfolioViewModel portfolioViewModel = this.viewModel;
            object = (SymbolMarketDepth)object;
            PortfolioHoldingsFragment.handleSymbolMarketDepth(this.fragment, portfolioViewModel, (SymbolMarketDepth) object);
        }
    }

    public HoldingsObserver(PortfolioHoldingsFragment portfolioHoldingsFragment, PortfolioViewModel portfolioViewModel, int n) {
        this.mode = n;
        this.fragment = portfolioHoldingsFragment;
        this.viewModel = portfolioViewModel;
    }
}
