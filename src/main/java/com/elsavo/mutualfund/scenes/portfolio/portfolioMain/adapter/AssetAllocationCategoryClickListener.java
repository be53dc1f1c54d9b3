/*
 * Forwards a click in a category allocation item to one of four toggle methods on the view holder,
 * picked by id. Each method gets the same six inputs: the holder itself, the item binding, the
 * inner category adapter, the category list, the outer adapter and the clicked view. All but the
 * view are captured at construction, so the list reference is the one passed in then.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter;

import android.view.View;

import com.elsavo.databinding.VItemCategoryAllocationBinding;

import java.util.ArrayList;

public final class AssetAllocationCategoryClickListener implements View.OnClickListener {
    // Selects which view holder handler this listener forwards to
    public final int id;
    /**
     * An untyped ArrayList, handed unchanged to whichever toggle method the id selects.
     */
    public final ArrayList list;
    public final AssetAllocationAdapter.CategoryItemRVAdapter categoryAdapter;
    public final AssetAllocationAdapter adapter;
    public final VItemCategoryAllocationBinding binding;
    public final AssetAllocationAdapter.VpCategoryAllocationViewHolder holder;

    public AssetAllocationCategoryClickListener(AssetAllocationAdapter.VpCategoryAllocationViewHolder holder, VItemCategoryAllocationBinding binding, AssetAllocationAdapter.CategoryItemRVAdapter categoryAdapter, ArrayList list, AssetAllocationAdapter adapter, int id) {
        this.id = id;
        this.holder = holder;
        this.binding = binding;
        this.categoryAdapter = categoryAdapter;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                this.holder.toggleCategoryList(this.holder, this.binding, this.categoryAdapter, this.list, this.adapter, v);
                return;
            case 1:
                this.holder.toggleCategoryListFromRowFour(this.holder, this.binding, this.categoryAdapter, this.list, this.adapter, v);
                return;
            case 2:
                this.holder.toggleCategoryListFromRowSeventeen(this.holder, this.binding, this.categoryAdapter, this.list, this.adapter, v);
                return;
            // Ids 0, 1 and 2 have their own methods. Id 3 and every other value fall through to
            // the row-twenty-four variant.
            default:
                this.holder.toggleCategoryListFromRowTwentyFour(this.holder, this.binding, this.categoryAdapter, this.list, this.adapter, v);
                return;
        }
    }
}
