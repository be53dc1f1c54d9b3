package com.elsavo.equity.scenes.features.baskets;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.SymbolInfo;

/**
 * Only index 0, the selected symbol's info, has a handler. A value of another type throws
 * ClassCastException.
 */
public final class BasketStocksObserver implements Observer {
    public final int index;
    public final BasketStocksListFragment fragment;

    public BasketStocksObserver(BasketStocksListFragment basketStocksListFragment, int index) {
        this.index = index;
        this.fragment = basketStocksListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                this.fragment.onSymbolSelected((SymbolInfo) value);
                return;
        }
    }
}
