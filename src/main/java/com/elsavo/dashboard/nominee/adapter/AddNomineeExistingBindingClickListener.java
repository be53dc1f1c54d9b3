/*
 * Forwards a click in an existing-folio nominee row to a two-argument callback. It passes the
 * row's adapter position and the text of one input field, chosen by kind. The field is read when
 * the click happens, so the callback sees what is on screen then, not what was there at bind time.
 */
package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.databinding.ItemAddNomineeBinding;

import kotlin.jvm.functions.Function2;

public final class AddNomineeExistingBindingClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function2 callback;

    public final AddNomineeExistingFolioAdapter.RegularViewHolder holder;

    public final ItemAddNomineeBinding binding;

    public AddNomineeExistingBindingClickListener(Function2 callback, AddNomineeExistingFolioAdapter.RegularViewHolder holder, ItemAddNomineeBinding binding, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reads etRelationship, 1 reads etNomineeDob, 2 reads etRelationshipNominee, and
        // anything else reads etGuardianDob. AddNomineeNewBindingClickListener maps 2 and the
        // fallback the other way round.
        switch (kind) {
            case 0:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etRelationship.getText().toString());
                return;
            case 1:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etNomineeDob.getText().toString());
                return;
            case 2:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etRelationshipNominee.getText().toString());
                return;
            default:
                callback.invoke(holder.getBindingAdapterPosition(), binding.etGuardianDob.getText().toString());
                return;
        }
    }
}
