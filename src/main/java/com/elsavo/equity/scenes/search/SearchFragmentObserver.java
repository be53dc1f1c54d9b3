/*
 * Feeds LiveData updates on the search screen into SearchFragment's static handlers, with one
 * observer instance per stream and the event type deciding how the value is cast.
 */
package com.elsavo.equity.scenes.search;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;
import com.elsavo.equity.scenes.model.SymbolInfo;
import com.elsavo.equity.scenes.model.SymbolMarketDepth;

public final class SearchFragmentObserver implements Observer {
    public final int eventType;

    public final SearchFragment fragment;

    public final void onChanged(Object obj) {
        SearchFragment searchFragment = this.fragment;
        // 0 expects a SymbolInfo, 1 a SymbolMarketDepth and any other type a FailureResponse; a
        // value of another class throws ClassCastException.
        switch (eventType) {
            case 0:
                SearchFragment.onSymbolInfoChanged(searchFragment, (SymbolInfo) obj);
                return;
            case 1:
                SearchFragment.onMarketDepthChanged(searchFragment, (SymbolMarketDepth) obj);
                return;
            default:
                SearchFragment.onFailureResponse(searchFragment, (FailureResponse) obj);
                return;
        }
    }

    public SearchFragmentObserver(SearchFragment searchFragment, int eventType) {
        this.eventType = eventType;
        this.fragment = searchFragment;
    }
}
