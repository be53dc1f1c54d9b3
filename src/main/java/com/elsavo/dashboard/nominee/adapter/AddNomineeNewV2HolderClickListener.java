/*
 * Passes the clicked row's current adapter position to a one-argument callback.
 */
package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AddNomineeNewV2HolderClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function1 callback;

    public final AddNomineeNewFolioV2Adapter.RegularViewHolder holder;

    public AddNomineeNewV2HolderClickListener(Function1 callback, AddNomineeNewFolioV2Adapter.RegularViewHolder holder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so kind has no effect on the result.
        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) once the holder is no
        // longer bound, and that value reaches the callback unchecked.
        switch (kind) {
            case 0:
                callback.invoke(holder.getBindingAdapterPosition());
                return;
            default:
                callback.invoke(holder.getBindingAdapterPosition());
                return;
        }
    }
}
