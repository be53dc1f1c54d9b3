/*
 * Forwards a click in a V2 existing-folio nominee row to a two-argument callback. It passes the
 * row's adapter position and the current text of the relationship, nominee date-of-birth or
 * identification-name field, picked by kind. Each click reads the position and the text again, so
 * the callback sees edits and row moves made after binding.
 */
package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.databinding.ItemAddNomineeBinding;

import kotlin.jvm.functions.Function2;

public final class AddNomineeExistingV2BindingClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function2 callback;

    public final AddNomineeExistingFolioV2Adapter.RegularViewHolder holder;

    public final ItemAddNomineeBinding binding;

    /**
     * All fields are final, so kind and the holder and binding it reads from stay fixed for the
     * life of the instance.
     */
    public AddNomineeExistingV2BindingClickListener(Function2 callback, AddNomineeExistingFolioV2Adapter.RegularViewHolder holder, ItemAddNomineeBinding binding, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are explicit. Every other kind, including any out-of-range value, runs
        // the identification click.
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
