/*
 * Forwards a view click to one of four FnoChainFragment actions, chosen by the index set at
 * construction: 0 opens expiry dates, 1 calculates and 2 opens product type.
 */
package com.elsavo.equity.scenes.features;

import android.view.View;

public final class FnoChainClickListener implements View.OnClickListener {
    public final int index;
    public final FnoChainFragment fragment;

    public FnoChainClickListener(FnoChainFragment fnoChainFragment, int index) {
        this.index = index;
        this.fragment = fnoChainFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.onExpiryDatesClick();
                return;
            case 1:
                this.fragment.onCalculateClick();
                return;
            case 2:
                this.fragment.onProductTypeClick();
                return;
            // Every other index, negatives included, opens the equity list, so no click is left
            // unhandled.
            default:
                this.fragment.onEquityListClick();
                return;
        }
    }
}
