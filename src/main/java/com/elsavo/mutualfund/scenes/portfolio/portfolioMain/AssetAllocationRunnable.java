/*
 * Runs deferred work on an asset allocation pager layout, chosen by id. Id 0 calls the fragment's
 * static measureAndAnimatePagerHeight, and any other id calls the portfolio adapter's static
 * wrapViewpagerChildContent. Each routine is given the same view and binding captured at
 * construction.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain;

import android.view.View;

import com.elsavo.databinding.ItemAssetAllocationLayoutBinding;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter;

public final class AssetAllocationRunnable implements Runnable {
    // Selects which handler this runnable forwards to
    public final int id;
    public final ItemAssetAllocationLayoutBinding binding;
    /**
     * Captured at construction and passed as is to whichever routine run() picks.
     */
    public final View view;

    public AssetAllocationRunnable(View view, ItemAssetAllocationLayoutBinding binding, int id) {
        this.id = id;
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AssestAllocationFragment.measureAndAnimatePagerHeight(this.view, this.binding);
                return;
            default:
                MFPortfolioAdapter.wrapViewpagerChildContent(this.view, this.binding);
                return;
        }
    }
}
