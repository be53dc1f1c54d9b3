package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches row clicks for AddNomineeExistingFolioV2Adapter with a one-argument callback and no
 * binding, unlike the binding-carrying listener for the same holder.
 */
public final class AddNomineeExistingV2HolderClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function1 callback;

    public final AddNomineeExistingFolioV2Adapter.RegularViewHolder holder;

    public AddNomineeExistingV2HolderClickListener(Function1 callback, AddNomineeExistingFolioV2Adapter.RegularViewHolder holder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 are explicit. Any other value falls through to the edit-address click
        // rather than failing. Each passes the row position to its callback.
        switch (kind) {
            case 0:
                callback.invoke(holder.getBindingAdapterPosition());
                return;
            case 1:
                callback.invoke(holder.getBindingAdapterPosition());
                return;
            case 2:
                callback.invoke(holder.getBindingAdapterPosition());
                return;
            default:
                callback.invoke(holder.getBindingAdapterPosition());
                return;
        }
    }
}
