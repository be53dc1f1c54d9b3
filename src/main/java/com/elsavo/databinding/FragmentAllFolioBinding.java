/*
 * Connects the fragment_all_folio layout to typed fields for its views. inflate builds the layout
 * without attaching it, optionally adds it to the parent, then calls bind. bind finds the button,
 * the inner layout, the loader and the list by id, in that order, and uses the root itself as
 * container. The first id not found ends the lookup with an exception naming that resource.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAllFolioBinding implements ViewBinding {

    /**
     * rootView and container refer to the same view, since bind sets both from the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnInvest;

    @NonNull
    public final ConstraintLayout clAllFolio;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivLoader;

    @NonNull
    public final RecyclerView nomineeRecyclerview;

    /**
     * Reached only from bind, so every field is non-null once the object exists.
     */
    private FragmentAllFolioBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnInvest, @NonNull ConstraintLayout clAllFolio,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivLoader,
            @NonNull RecyclerView nomineeRecyclerview) {
        this.rootView = rootView;
        this.btnInvest = btnInvest;
        this.clAllFolio = clAllFolio;
        this.container = container;
        this.ivLoader = ivLoader;
        this.nomineeRecyclerview = nomineeRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllFolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that root is the layout itself; any attaching happens on
        // the next line instead.
        View root = inflater.inflate(R.layout.fragment_all_folio, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws at parent.addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllFolioBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the pending id out of the block to the error message below.
        missingId: {
            id = R.id.btn_invest;
            MaterialButton btnInvest = ViewBindings.findChildViewById(rootView, id);
            if (btnInvest == null) {
                break missingId;
            }

            id = R.id.clAllFolio;
            ConstraintLayout clAllFolio = ViewBindings.findChildViewById(rootView, id);
            if (clAllFolio == null) {
                break missingId;
            }

            // Cast rather than looked up; a root of another type makes this line throw
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_loader;
            AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
            if (ivLoader == null) {
                break missingId;
            }

            id = R.id.nominee_recyclerview;
            RecyclerView nomineeRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (nomineeRecyclerview == null) {
                break missingId;
            }

            return new FragmentAllFolioBinding((ConstraintLayout) rootView, btnInvest, clAllFolio,
                    container, ivLoader, nomineeRecyclerview);
        }
        // For example, a missing btn_invest gives a message ending in its package:id/btn_invest
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
