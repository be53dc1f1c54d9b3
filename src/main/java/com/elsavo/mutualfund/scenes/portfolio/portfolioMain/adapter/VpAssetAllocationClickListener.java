/*
 * Forwards a click on a category allocation arrow to one of two static view-holder methods chosen
 * by id. Each method is given the holder, the item binding, the inner category adapter, the outer
 * adapter and the clicked view. No category list is held, so the handlers get only these four
 * references and the view.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter;

import android.view.View;

import com.elsavo.databinding.VItemCategoryAllocationBinding;

public final class VpAssetAllocationClickListener implements View.OnClickListener {
    // Selects which view holder handler this listener forwards to
    public final int id;
    public final VpAssetAllocationAdapter.CategoryItemRVAdapter categoryAdapter;
    public final VpAssetAllocationAdapter adapter;
    public final VItemCategoryAllocationBinding binding;
    public final VpAssetAllocationAdapter.VpCategoryAllocationViewHolder holder;

    public VpAssetAllocationClickListener(VpAssetAllocationAdapter.VpCategoryAllocationViewHolder holder, VItemCategoryAllocationBinding binding, VpAssetAllocationAdapter.CategoryItemRVAdapter categoryAdapter, VpAssetAllocationAdapter adapter, int id) {
        this.id = id;
        this.holder = holder;
        this.binding = binding;
        this.categoryAdapter = categoryAdapter;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                VpAssetAllocationAdapter.VpCategoryAllocationViewHolder.onArrowClick(this.holder, this.binding, this.categoryAdapter, this.adapter, v);
                return;
            // Any id other than 0, for example 1, calls onArrowClickNotify instead of
            // onArrowClick.
            default:
                VpAssetAllocationAdapter.VpCategoryAllocationViewHolder.onArrowClickNotify(this.holder, this.binding, this.categoryAdapter, this.adapter, v);
                return;
        }
    }
}
