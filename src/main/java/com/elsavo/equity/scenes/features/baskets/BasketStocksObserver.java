package com.elsavo.equity.scenes.features.baskets;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;
import com.elsavo.equity.scenes.model.SymbolInfo;
import com.elsavo.equity.scenes.model.SymbolMarketDepth;
import com.elsavo.equity.scenes.model.WebSocketData;

import java.util.List;

/**
 * Six LiveData streams of one fragment share this observer. Each index expects its own value type,
 * and a mismatch throws ClassCastException.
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
                // The selected symbol goes to a helper class rather than to the fragment directly.
                BasketStocksListFragment$observeLiveData$3$1.onSymbolSelected(this.fragment, (SymbolInfo) value);
                return;
            case 1:
                BasketStocksListFragment.onOrderPlacedSuccess(this.fragment, (List) value);
                return;
            case 2:
                BasketStocksListFragment.onOrderFailure(this.fragment, (FailureResponse) value);
                return;
            case 3:
                BasketStocksListFragment.onMarketDepthLoaded(this.fragment, (SymbolMarketDepth) value);
                return;
            case 4:
                BasketStocksListFragment.onMarketDepthUpdate(this.fragment, (List) value);
                return;
            // Indexes 5 and up, or negative, are treated as WebSocketData.
            default:
                BasketStocksListFragment.onWebSocketData(this.fragment, (WebSocketData) value);
                return;
        }
    }
}
