/*
 * Forwards clicks on the basket confirmation sheet to its fragment, using the index given at
 * construction to choose the action.
 */
package com.elsavo.equity.scenes.features.baskets;

import android.view.View;

/**
 * Only index 0, the edit button, has a handler: it dismisses the sheet.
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
        // Indexes other than 0 match no case, so the click is ignored without an error.
        switch (this.index) {
            case 0:
                this.fragment.dismiss();
                return;
        }
    }
}
