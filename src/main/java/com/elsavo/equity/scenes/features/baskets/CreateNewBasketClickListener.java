/*
 * Forwards clicks on the new-basket sheet to CreateNewBasketFragment, using the index set at
 * construction: 0 dismisses the sheet and 1 adds a stock.
 */
package com.elsavo.equity.scenes.features.baskets;

import android.view.View;

public final class CreateNewBasketClickListener implements View.OnClickListener {
    public final int index;
    public final CreateNewBasketFragment fragment;

    public CreateNewBasketClickListener(CreateNewBasketFragment createNewBasketFragment, int index) {
        this.index = index;
        this.fragment = createNewBasketFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.dismiss();
                return;
            case 1:
                this.fragment.addStockToBasket();
                return;
            // Every index above 1, and any negative one, saves the basket, so the default branch
            // holds the save action.
            default:
                this.fragment.saveBasket();
                return;
        }
    }
}
