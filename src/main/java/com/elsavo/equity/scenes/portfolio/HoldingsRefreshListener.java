/*
 * One object serves the holdings screen both as its swipe-to-refresh listener and as an activity
 * result callback, forwarding each event to a static PortfolioHoldingsFragment handler.
 */
package com.elsavo.equity.scenes.portfolio;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HoldingsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final PortfolioHoldingsFragment fragment;

    public HoldingsRefreshListener(PortfolioHoldingsFragment portfolioHoldingsFragment) {
        this.fragment = portfolioHoldingsFragment;
    }

    @Override
    public void onActivityResult(Object object) {
        // The result must be a Boolean: a null result throws when unboxed, and any other type
        // fails the cast.
        PortfolioHoldingsFragment.handleActivityResult(this.fragment, ((Boolean)object).booleanValue());
    }

    @Override
    public void onRefresh() {
        PortfolioHoldingsFragment.handleRefresh(this.fragment);
    }
}
