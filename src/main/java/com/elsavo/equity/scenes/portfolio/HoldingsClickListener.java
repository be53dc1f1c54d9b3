/*
 * Sends a click on the holdings screen to one of two static PortfolioHoldingsFragment handlers,
 * along with the fragment. Mode 0 calls the primary-action handler and every other mode calls the
 * secondary one.
 */
package com.elsavo.equity.scenes.portfolio;

import android.view.View;

public final class HoldingsClickListener implements View.OnClickListener {
    public final PortfolioHoldingsFragment fragment;
    public final int mode;

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            PortfolioHoldingsFragment.onSecondaryActionClick(this.fragment, view);
        } else {
            PortfolioHoldingsFragment.onPrimaryActionClick(this.fragment, view);
        }
    }

    public HoldingsClickListener(PortfolioHoldingsFragment portfolioHoldingsFragment, int n) {
        this.mode = n;
        this.fragment = portfolioHoldingsFragment;
    }
}
