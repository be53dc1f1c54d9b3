/*
 * Forwards a click in a V2 new-folio nominee row to a two-argument callback, with the row's
 * adapter position and the text currently in one of three fields.
 */
package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.databinding.ItemAddNomineeBinding;

import kotlin.jvm.functions.Function2;

public final class AddNomineeNewV2BindingClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function2 callback;

    public final AddNomineeNewFolioV2Adapter.RegularViewHolder holder;

    public final ItemAddNomineeBinding binding;

    public AddNomineeNewV2BindingClickListener(Function2 callback, AddNomineeNewFolioV2Adapter.RegularViewHolder holder, ItemAddNomineeBinding binding, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reads etRelationship and 1 reads etNomineeDob. Any other value, including an
        // out-of-range one, reads etNomineeIdentificationName, so a new kind here needs its own
        // case.
        switch (kind) {
            case 0:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etRelationship.getText().toString());
                return;
            case 1:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etNomineeDob.getText().toString());
                return;
            default:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etNomineeIdentificationName.getText().toString());
                return;
        }
    }
}
