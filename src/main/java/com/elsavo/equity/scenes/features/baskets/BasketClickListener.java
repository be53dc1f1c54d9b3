package com.elsavo.equity.scenes.features.baskets;

import android.view.View;

/**
 * Target is typed Object because it may be a view holder, a fragment or an adapter; the index must
 * match its class or the cast throws.
 */
public final class BasketClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public BasketClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BasketStockListRvAdapter.BasketViewHolder.handleClick((BasketStockListRvAdapter.BasketViewHolder) this.target, view);
                return;
            case 1:
                CustomBasketVPFragment.onCreateClick((CustomBasketVPFragment) this.target, view);
                return;
            default:
                EquityBasketRvAdapter.handleClick((EquityBasketRvAdapter) this.target, view);
                return;
        }
    }
}
