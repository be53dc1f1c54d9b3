/*
 * Passes LiveData values for the recommended baskets page to its fragment, using the index set at
 * construction: index 0 sends the loaded basket list.
 */
package com.elsavo.equity.scenes.features.baskets;

import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;

import java.util.List;

public final class RecommendedBasketsObserver implements Observer {
    public final int index;
    public final RecommendedBasketsVPFragment fragment;

    public RecommendedBasketsObserver(RecommendedBasketsVPFragment recommendedBasketsVPFragment, int index) {
        this.index = index;
        this.fragment = recommendedBasketsVPFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                this.fragment.onBasketsObserved((List) value);
                return;
            // Every other index treats the value as a FailureResponse, so an observer with index 1
            // or above must watch the failure data or the cast throws.
            default:
                this.fragment.onFailureObserved((FailureResponse) value);
                return;
        }
    }
}
