/*
 * Routes LiveData values for basket creation to static handlers on CreateNewBasketFragment. Each
 * handler gets the fragment and the value cast to the type its index expects: 0 takes saved
 * Baskets, 1 a FailureResponse, 2 a Pair, and any other index a SymbolInfo.
 */
package com.elsavo.equity.scenes.features.baskets;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.Baskets;
import com.elsavo.equity.scenes.model.FailureResponse;
import com.elsavo.equity.scenes.model.SymbolInfo;

import kotlin.Pair;

public final class CreateNewBasketObserver implements Observer {
    public final int index;
    public final CreateNewBasketFragment fragment;

    public CreateNewBasketObserver(CreateNewBasketFragment createNewBasketFragment, int index) {
        this.index = index;
        this.fragment = createNewBasketFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast only inside its branch, so a type mismatch shows up as
        // ClassCastException at the first emission, not when the observer is registered.
        switch (this.index) {
            case 0:
                CreateNewBasketFragment.onBasketsSaved(this.fragment, (Baskets) value);
                return;
            case 1:
                CreateNewBasketFragment.onFailure(this.fragment, (FailureResponse) value);
                return;
            case 2:
                CreateNewBasketFragment.onBasketSymbolsChanged(this.fragment, (Pair) value);
                return;
            default:
                CreateNewBasketFragment.onSymbolInfoLoaded(this.fragment, (SymbolInfo) value);
                return;
        }
    }
}
