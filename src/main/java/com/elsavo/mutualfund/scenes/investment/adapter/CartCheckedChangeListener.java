/*
 * Serves two unrelated checked-change sources with one type. The first constructor wraps a basket
 * cart item with its holder and position as kind 0, and the second wraps an MFSipTypeRVAdapter
 * with its bottom-sheet holder and position as kind 1. onCheckedChanged casts target and holder
 * back to the types that kind implies, then calls the matching static handler with the button and
 * its new checked state.
 */
package com.elsavo.mutualfund.scenes.investment.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavo.mutualfund.services.model.MFCartItem;

// Checked-change listener for basket items (kind 0) and SIP type items (kind 1).
public final class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set only by the constructors, never by the caller, so the runtime types of target and holder
     * always agree with it.
     */
    public final int kind;
    public final Object target;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public CartCheckedChangeListener(MFCartItem cartItem, MFInvestmentBasketRVAdapter.BasketViewHolder basketViewHolder, int position) {
        this.kind = 0;
        this.target = cartItem;
        this.holder = basketViewHolder;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                MFInvestmentBasketRVAdapter.BasketViewHolder.onInvestmentTypeToggled((MFCartItem) this.target, (MFInvestmentBasketRVAdapter.BasketViewHolder) this.holder, this.position, compoundButton, isChecked);
                return;
            default:
                RecyclerView.ViewHolder viewHolder = this.holder;
                int position = this.position;
                MFSipTypeRVAdapter.BottomSheetViewHolder bottomSheetViewHolder = (MFSipTypeRVAdapter.BottomSheetViewHolder) viewHolder;
                MFSipTypeRVAdapter.onInfoCheckedChanged((MFSipTypeRVAdapter) this.target, position, bottomSheetViewHolder, compoundButton, isChecked);
                return;
        }
    }

    /**
     * Arguments come in the order adapter, position, holder, unlike the first constructor's order
     * of item, holder, position.
     */
    public CartCheckedChangeListener(MFSipTypeRVAdapter sipTypeAdapter, int position, MFSipTypeRVAdapter.BottomSheetViewHolder bottomSheetViewHolder) {
        this.kind = 1;
        this.target = sipTypeAdapter;
        this.position = position;
        this.holder = bottomSheetViewHolder;
    }
}
