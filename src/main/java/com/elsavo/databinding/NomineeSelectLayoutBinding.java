/*
 * Binds the nominee selection layout: inflate creates the view tree from nominee_select_layout,
 * and bind finds its select button, nominee RecyclerView and header text by id. The lookups run in
 * a fixed order, and the first one that returns null ends the search with a NullPointerException
 * naming that id. Otherwise the three views and the ConstraintLayout root are stored in final
 * fields.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class NomineeSelectLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSelect;

    @NonNull
    public final RecyclerView rvNominee;

    @NonNull
    public final AppCompatTextView tvBottomSheetHeader;

    private NomineeSelectLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnSelect, @NonNull RecyclerView rvNominee,
            @NonNull AppCompatTextView tvBottomSheetHeader) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.rvNominee = rvNominee;
        this.tvBottomSheetHeader = tvBottomSheetHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NomineeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here. Attaching is done separately, so bind
        // always receives the inflated root itself; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.nominee_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NomineeSelectLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and leaves id set to the lookup that failed,
        // so only the first missing view is reported.
        missingId: {
            id = R.id.btn_select;
            MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.rv_nominee;
            RecyclerView rvNominee = ViewBindings.findChildViewById(rootView, id);
            if (rvNominee == null) {
                break missingId;
            }

            id = R.id.tv_bottom_sheet_header;
            AppCompatTextView tvBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSheetHeader == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new NomineeSelectLayoutBinding((ConstraintLayout) rootView, btnSelect,
                    rvNominee, tvBottomSheetHeader);
        }
        // getResourceName turns the numeric id into a readable package:id/name string, for example
        // one ending in id/rv_nominee when the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
