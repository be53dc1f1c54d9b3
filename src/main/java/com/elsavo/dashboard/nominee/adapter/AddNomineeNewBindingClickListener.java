package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.databinding.ItemAddNomineeBinding;

import kotlin.jvm.functions.Function2;

/**
 * Row-level listener for AddNomineeNewFolioAdapter. Its kind order differs from
 * AddNomineeExistingBindingClickListener: here 2 is guardian date of birth and the default is
 * guardian relationship, so kind numbers are not interchangeable between the two.
 */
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
        switch (kind) {
            case 0:
                AddNomineeNewFolioAdapter.RegularViewHolder.onRelationShipClick(callback, holder, binding, view);
                return;
            case 1:
                AddNomineeNewFolioAdapter.RegularViewHolder.onNomineeDobClick(callback, holder, binding, view);
                return;
            case 2:
                AddNomineeNewFolioAdapter.RegularViewHolder.onGuardianDobClick(callback, holder, binding, view);
                return;
            default:
                AddNomineeNewFolioAdapter.RegularViewHolder.onGuardianRelationClick(callback, holder, binding, view);
                return;
        }
    }
}
