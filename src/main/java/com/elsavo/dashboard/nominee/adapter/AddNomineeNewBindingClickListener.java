/*
 * Forwards a click in a new-folio nominee row to a two-argument callback. It passes the row's
 * adapter position, looked up at click time, and the current text of one field selected by kind.
 */
package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.databinding.ItemAddNomineeBinding;

import kotlin.jvm.functions.Function2;

public final class AddNomineeNewBindingClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function2 callback;

    public final AddNomineeNewFolioAdapter.RegularViewHolder holder;

    public final ItemAddNomineeBinding binding;

    public AddNomineeNewBindingClickListener(Function2 callback, AddNomineeNewFolioAdapter.RegularViewHolder holder, ItemAddNomineeBinding binding, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reads etRelationship, 1 reads etNomineeDob, 2 reads etGuardianDob, and every
        // other value reads etRelationshipNominee. AddNomineeExistingBindingClickListener swaps 2
        // and the fallback, so kind values cannot be copied between the two classes.
        switch (kind) {
            case 0:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etRelationship.getText().toString());
                return;
            case 1:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etNomineeDob.getText().toString());
                return;
            case 2:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etGuardianDob.getText().toString());
                return;
            default:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etRelationshipNominee.getText().toString());
                return;
        }
    }
}
