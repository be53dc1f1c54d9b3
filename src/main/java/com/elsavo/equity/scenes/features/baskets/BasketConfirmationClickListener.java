package com.elsavo.equity.scenes.features.baskets;

import android.view.View;

/**
 * One listener class for the edit, close and buy-confirm buttons; the index chooses which.
 */
public final class BasketConfirmationClickListener implements View.OnClickListener {
    public final int index;
    public final BasketConfirmationFragment fragment;

    public BasketConfirmationClickListener(BasketConfirmationFragment basketConfirmationFragment, int index) {
        this.index = index;
        this.fragment = basketConfirmationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BasketConfirmationFragment.onEditClick(this.fragment, view);
                return;
            case 1:
                BasketConfirmationFragment.onCloseClick(this.fragment, view);
                return;
            // Any index besides 0 and 1 runs the buy-confirm handler.
            default:
                BasketConfirmationFragment.onBuyConfirmClick(this.fragment, view);
                return;
        }
    }
}
