/*
 * Forwards a checked change to FIThemeSelectionRvAdapter.onRadioChecked with the bound position,
 * the button and its new state. Only kind 0 is handled; any other kind does nothing.
 */
package com.elsavo.mutualfund.scenes.investment.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

// Forwards a checked change at a position to the matching adapter, chosen by kind.
public final class AdapterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed at creation, so it is the item's position when the listener was attached, not
     * necessarily its position when the change fires.
     */
    public final int position;

    public AdapterCheckedChangeListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((FIThemeSelectionRvAdapter) this.adapter).onRadioChecked(this.position, compoundButton, isChecked);
                return;
        }
    }
}
