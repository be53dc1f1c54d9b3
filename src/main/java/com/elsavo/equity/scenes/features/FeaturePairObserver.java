/*
 * Routes each value from a LiveData it observes to the price-update handler of one of three
 * fragments. The index set at construction picks the handler, and the list and fragment are passed
 * to it unchanged. The fragment's class must match the index, or the cast throws
 * ClassCastException.
 */
package com.elsavo.equity.scenes.features;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.features.baskets.BasketStocksListFragment;
import com.elsavo.equity.scenes.portfolio.PortfolioPositionFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class FeaturePairObserver implements Observer {
    public final int index;
    public final List list;
    public final Fragment fragment;

    public FeaturePairObserver(List list, Fragment fragment, int index) {
        this.index = index;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int index = this.index;
        // The cast to Pair runs before the switch, so a value that is not a Pair throws whatever
        // the index is.
        Pair pair = (Pair) value;
        switch (index) {
            case 0:
                RecommendationsFragment.updateRecommendationPrice(this.list, (RecommendationsFragment) this.fragment, pair);
                return;
            case 1:
                BasketStocksListFragment.onSymbolPriceUpdate((ArrayList) this.list, (BasketStocksListFragment) this.fragment, pair);
                return;
            // Any index other than 0 or 1 reaches the portfolio handler, not just 2. Index 1 and
            // above also need the list to be an ArrayList.
            default:
                PortfolioPositionFragment.handleSubscribedPositionPair((ArrayList) this.list, (PortfolioPositionFragment) this.fragment, pair);
                return;
        }
    }
}
