/*
 * Binds the views of the mf_nominee_info_bottom_sheet layout to typed final fields, so callers
 * reach its title, description, image and three buttons without their own lookups. Callers use
 * inflate to build the layout from a LayoutInflater, or bind to wrap a view tree that is already
 * inflated; inflate always ends by calling bind. bind looks up each required child by id and calls
 * the constructor only once all of them are found, so every field of a returned object is
 * non-null. The object keeps no other state.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfNomineeInfoBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout bottomSheetLayout;

    @NonNull
    public final AppCompatButton btnNegativeAction;

    @NonNull
    public final AppCompatButton btnPositiveAction;

    @NonNull
    public final AppCompatButton btnUpdate;

    @NonNull
    public final AppCompatImageView infoImage;

    @NonNull
    public final FrameLayout parentFrameLayout;

    @NonNull
    public final AppCompatTextView tvInfoDescription;

    @NonNull
    public final AppCompatTextView tvInfoTitle;

    private MfNomineeInfoBottomSheetBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout bottomSheetLayout, @NonNull AppCompatButton btnNegativeAction,
            @NonNull AppCompatButton btnPositiveAction, @NonNull AppCompatButton btnUpdate,
            @NonNull AppCompatImageView infoImage, @NonNull FrameLayout parentFrameLayout,
            @NonNull AppCompatTextView tvInfoDescription, @NonNull AppCompatTextView tvInfoTitle) {
        this.rootView = rootView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.btnNegativeAction = btnNegativeAction;
        this.btnPositiveAction = btnPositiveAction;
        this.btnUpdate = btnUpdate;
        this.infoImage = infoImage;
        this.parentFrameLayout = parentFrameLayout;
        this.tvInfoDescription = tvInfoDescription;
        this.tvInfoTitle = tvInfoTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MfNomineeInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand below, so root is always the
        // layout's own top view and never parent. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.mf_nominee_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MfNomineeInfoBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before it searches, so after a break id still holds the view that was
        // not found. The checks run in field order, and the first missing view ends the search.
        missingId: {
            id = R.id.bottomSheetLayout;
            ConstraintLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }

            id = R.id.btn_negative_action;
            AppCompatButton btnNegativeAction = ViewBindings.findChildViewById(rootView, id);
            if (btnNegativeAction == null) {
                break missingId;
            }

            id = R.id.btn_positive_action;
            AppCompatButton btnPositiveAction = ViewBindings.findChildViewById(rootView, id);
            if (btnPositiveAction == null) {
                break missingId;
            }

            id = R.id.btn_update;
            AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.info_image;
            AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            // Taken by a cast rather than a search, because findChildViewById searches only the
            // root's descendants and never matches the root itself.
            FrameLayout parentFrameLayout = (FrameLayout) rootView;

            id = R.id.tv_info_description;
            AppCompatTextView tvInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoDescription == null) {
                break missingId;
            }

            id = R.id.tv_info_title;
            AppCompatTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoTitle == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as parentFrameLayout, so both fields refer
            // to one view.
            return new MfNomineeInfoBottomSheetBinding((FrameLayout) rootView, bottomSheetLayout,
                    btnNegativeAction, btnPositiveAction, btnUpdate, infoImage, parentFrameLayout,
                    tvInfoDescription, tvInfoTitle);
        }
        // Turns the last id into its resource name in package:type/entry form, so the exception
        // message names exactly the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
