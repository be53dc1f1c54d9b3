/*
 * Forwards a click on the asset allocation screen to one of two static fragment handlers chosen by
 * id. Id 0 calls onStartSipClicked and any other id calls onPagerIndicatorClicked, each with the
 * fragment and the clicked view.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain;

import android.view.View;

public final class AssetAllocationClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final AssestAllocationFragment fragment;

    public AssetAllocationClickListener(AssestAllocationFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                AssestAllocationFragment.onStartSipClicked(this.fragment, v);
                return;
            default:
                // Ids 1, 2 or any other non-zero value all land here.
                AssestAllocationFragment.onPagerIndicatorClicked(this.fragment, v);
                return;
        }
    }
}
