/*
 * Routes the buttons of OrderConfirmationFragment by a fixed index: 0 runs onEditClicked and any
 * other value runs onCloseClicked.
 */
package com.elsavo.equity.scenes.order;

import android.view.View;

public final class OrderConfirmationClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final OrderConfirmationFragment fragment;

    public OrderConfirmationClickListener(OrderConfirmationFragment orderConfirmationFragment, int i) {
        this.caseIndex = i;
        this.fragment = orderConfirmationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                OrderConfirmationFragment.onEditClicked(this.fragment, view);
                return;
            // Close is the default, so any index but 0, including an unexpected one, closes rather
            // than doing nothing.
            default:
                OrderConfirmationFragment.onCloseClicked(this.fragment, view);
                return;
        }
    }
}
