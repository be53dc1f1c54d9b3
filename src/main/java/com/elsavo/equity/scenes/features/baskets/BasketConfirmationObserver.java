/*
 * Delivers LiveData values for the basket confirmation screen to one of three handlers, chosen by
 * the index set at construction. Index 0 passes loaded symbol info, 1 passes the list returned
 * after a basket buy, and any other index passes a buy failure.
 */
package com.elsavo.equity.scenes.features.baskets;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;
import com.elsavo.equity.scenes.model.SymbolInfo;

import java.util.List;

public final class BasketConfirmationObserver implements Observer {
    public final int index;
    public final BasketConfirmationFragment fragment;

    public BasketConfirmationObserver(BasketConfirmationFragment basketConfirmationFragment, int index) {
        this.index = index;
        this.fragment = basketConfirmationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Each branch casts the value to its own type, so each observer must be registered on data
        // of the type its index expects, or onChanged throws ClassCastException.
        switch (this.index) {
            case 0:
                BasketConfirmationFragment$initViews$2$basketSymbolsAdapter$1.onSymbolInfoLoaded(this.fragment, (SymbolInfo) value);
                return;
            case 1:
                BasketConfirmationFragment.observePostBuyBasket(this.fragment, (List) value);
                return;
            default:
                BasketConfirmationFragment.onPostBuyFailure(this.fragment, (FailureResponse) value);
                return;
        }
    }
}
