/*
 * Binds a layout whose ConstraintLayout root must hold one text view, tvDummy. Only bind is
 * offered, so the caller must inflate the tree first. bind throws a NullPointerException naming
 * the id when tvDummy is absent, and a ClassCastException when the root is not a ConstraintLayout.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfPortfolioAllocationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvDummy;

    private MfPortfolioAllocationFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvDummy) {
        this.rootView = rootView;
        this.tvDummy = tvDummy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MfPortfolioAllocationFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the search so that the failure path after the block can name this
            // view.
            id = R.id.tvDummy;
            AppCompatTextView tvDummy = ViewBindings.findChildViewById(rootView, id);
            if (tvDummy == null) {
                break missingId;
            }

            // Reached only when tvDummy was found, so the returned object never holds a null
            // field.
            return new MfPortfolioAllocationFragmentBinding((ConstraintLayout) rootView, tvDummy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
