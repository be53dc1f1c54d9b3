/*
 * Connects the fragment_add_nominee layout to typed fields for its views. inflate builds the
 * layout without attaching it, optionally adds it to the parent, and hands the result to bind.
 * bind looks up each required child by id, in a fixed order. The root itself serves as
 * parentLayout, and the tv_confirm child is wrapped in its own NomineeFooterLayoutBinding. The
 * first id not found stops the lookup and raises an exception naming that resource.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentAddNomineeBinding implements ViewBinding {

    /**
     * The same object as parentLayout; bind gives both from the root view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout addContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivLoader;

    @NonNull
    public final RecyclerView nomineeRecyclerview;

    @NonNull
    public final CoordinatorLayout parentLayout;

    @NonNull
    public final AppCompatImageView plus;

    @NonNull
    public final AppCompatTextView tvAddNominee;

    /**
     * A nested binding, not a view; its views are reached through this object.
     */
    @NonNull
    public final NomineeFooterLayoutBinding tvConfirm;

    @NonNull
    public final View viewTransparent;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentAddNomineeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout addContainer, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView ivLoader, @NonNull RecyclerView nomineeRecyclerview,
            @NonNull CoordinatorLayout parentLayout, @NonNull AppCompatImageView plus,
            @NonNull AppCompatTextView tvAddNominee, @NonNull NomineeFooterLayoutBinding tvConfirm,
            @NonNull View viewTransparent) {
        this.rootView = rootView;
        this.addContainer = addContainer;
        this.container = container;
        this.ivLoader = ivLoader;
        this.nomineeRecyclerview = nomineeRecyclerview;
        this.parentLayout = parentLayout;
        this.plus = plus;
        this.tvAddNominee = tvAddNominee;
        this.tvConfirm = tvConfirm;
        this.viewTransparent = viewTransparent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddNomineeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_add_nominee, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddNomineeBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id holding the lookup that failed, so the code after the block can
        // name it.
        missingId: {
            id = R.id.add_container;
            LinearLayout addContainer = ViewBindings.findChildViewById(rootView, id);
            if (addContainer == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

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

            // The root is cast, not searched for; a root that is not a CoordinatorLayout throws
            // ClassCastException here.
            CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

            id = R.id.plus;
            AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
            if (plus == null) {
                break missingId;
            }

            id = R.id.tv_add_nominee;
            AppCompatTextView tvAddNominee = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNominee == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            // Found as a plain View because it is passed straight to the nested footer binding.
            View tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // The nested bind checks its own child views and can throw for one of them.
            NomineeFooterLayoutBinding binding_tvConfirm = NomineeFooterLayoutBinding.bind(tvConfirm);

            id = R.id.view_transparent;
            View viewTransparent = ViewBindings.findChildViewById(rootView, id);
            if (viewTransparent == null) {
                break missingId;
            }

            return new FragmentAddNomineeBinding((CoordinatorLayout) rootView, addContainer,
                    container, ivLoader, nomineeRecyclerview, parentLayout, plus, tvAddNominee,
                    binding_tvConfirm, viewTransparent);
        }
        // Turns the failed id into its full resource name, such as package:id/name, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
