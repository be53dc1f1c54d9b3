/*
 * Forwards a click on the basket stocks screen to BasketStocksListFragment, using the index set at
 * construction: 0 goes back and 1 starts a new basket.
 */
package com.elsavo.equity.scenes.features.baskets;

import android.view.View;

public final class BasketStocksClickListener implements View.OnClickListener {
    public final int index;
    public final BasketStocksListFragment fragment;

    public BasketStocksClickListener(BasketStocksListFragment basketStocksListFragment, int index) {
        this.index = index;
        this.fragment = basketStocksListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.onBackClick();
                return;
            case 1:
                this.fragment.onNewBasketClick();
                return;
            // Any other index, not only 2, runs the buy confirmation, so a wrong index starts that
            // step instead of doing nothing.
            default:
                this.fragment.onBuyConfirmClick();
                return;
        }
    }
}
