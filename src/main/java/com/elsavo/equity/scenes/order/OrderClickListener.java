/*
 * Dispatches clicks for OrderFragment to one of two static handlers by a fixed index: 0 goes to
 * onInitClick, and any other value goes to handleInitListenerClick.
 */
package com.elsavo.equity.scenes.order;

import android.view.View;

public final class OrderClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final OrderFragment fragment;

    /**
     * The fragment is held strongly, so it stays reachable for as long as a view keeps this
     * listener.
     */
    public OrderClickListener(OrderFragment orderFragment, int i) {
        this.caseIndex = i;
        this.fragment = orderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                OrderFragment.onInitClick(this.fragment, view);
                return;
            default:
                OrderFragment.handleInitListenerClick(this.fragment, view);
                return;
        }
    }
}
