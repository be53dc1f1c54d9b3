/*
 * Receives observed values and passes each one, cast to the type its selector expects, to a static
 * WatchListFragment handler. Each observer instance must be attached to a source of the matching
 * type: selectors 0 and 1 take WebSocketData, 2 a Pair, 3 a List, 4 a FailureResponse, 5 a
 * SymbolInfo, and any other value a SymbolMarketDepth.
 */
package com.elsavo.equity.scenes.watchlist;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;
import com.elsavo.equity.scenes.model.SymbolInfo;
import com.elsavo.equity.scenes.model.SymbolMarketDepth;
import com.elsavo.equity.scenes.model.WebSocketData;

import java.util.List;

import kotlin.Pair;

public final class WatchListDataObserver implements Observer {

    // Chooses which WatchListFragment handler the observed value goes to.
    public final int selector;
    public final WatchListFragment fragment;

    @Override
    public final void onChanged(final Object value) {
        // The cast runs before the handler, so a value of the wrong type throws ClassCastException
        // here. A null value passes every cast and reaches the handler as null.
        switch (this.selector) {
            case 0: {
                WatchListFragment.onWebSocketDataForWatchList(this.fragment, (WebSocketData) value);
                break;
            }
            case 1: {
                WatchListFragment.onBseWebSocketData(this.fragment, (WebSocketData) value);
                break;
            }
            case 2: {
                WatchListFragment.onWatchListItemUpdated(this.fragment, (Pair) value);
                break;
            }
            case 3: {
                WatchListFragment.onWatchListLoaded(this.fragment, (List) value);
                break;
            }
            case 4: {
                WatchListFragment.onWatchListFailure(this.fragment, (FailureResponse) value);
                break;
            }
            case 5: {
                WatchListFragment.onSymbolInfoObserved(this.fragment, (SymbolInfo) value);
                break;
            }
            default: {
                WatchListFragment.onMarketDepthReceived(this.fragment, (SymbolMarketDepth) value);
                break;
            }
        }
    }

    public WatchListDataObserver(final WatchListFragment fragment, final int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
