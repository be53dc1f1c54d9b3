package com.elsavo.equity.scenes.features.baskets;

import android.view.View;

/**
 * Target is typed Object because it may be a view holder or an adapter; the index must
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
                ((BasketStockListRvAdapter.BasketViewHolder) this.target).getOnClickListener().onClick(view);
                return;
            default:
                ((EquityBasketRvAdapter) this.target).getOnClickListener().onClick(view);
                return;
        }
    }
}
