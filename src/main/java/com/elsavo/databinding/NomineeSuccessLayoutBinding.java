/*
 * Binds the nominee success layout, whose root is a FrameLayout. inflate creates the tree from
 * nominee_success_layout, and bind resolves a ConstraintLayout container, a Lottie animation view
 * and three text views by id. The lookups run in a fixed order and stop at the first missing view
 * with a NullPointerException naming its id. parentFrameLayout is not looked up: bind uses the
 * root itself for it, so it and getRoot refer to the same object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class NomineeSuccessLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clSuccessDialog;

    @NonNull
    public final LottieAnimationView floatingTickIcon;

    /**
     * Same object as rootView, exposed under its own name, so it can never be missing.
     */
    @NonNull
    public final FrameLayout parentFrameLayout;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitleText;

    private NomineeSuccessLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clSuccessDialog, @NonNull LottieAnimationView floatingTickIcon,
            @NonNull FrameLayout parentFrameLayout, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitleText) {
        this.rootView = rootView;
        this.clSuccessDialog = clSuccessDialog;
        this.floatingTickIcon = floatingTickIcon;
        this.parentFrameLayout = parentFrameLayout;
        this.tvContent = tvContent;
        this.tvDescription = tvDescription;
        this.tvTitleText = tvTitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NomineeSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here. When attachToParent is true the root is added
        // afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.nominee_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NomineeSuccessLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any break below jumps past the return with id still set to the lookup that failed.
        missingId: {
            id = R.id.cl_success_dialog;
            ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
            if (clSuccessDialog == null) {
                break missingId;
            }

            id = R.id.floating_tick_icon;
            LottieAnimationView floatingTickIcon = ViewBindings.findChildViewById(rootView, id);
            if (floatingTickIcon == null) {
                break missingId;
            }

            // findChildViewById looks only among the root's descendants, so the root is taken
            // directly by a cast. Unlike the checks around it, this step cannot come back null.
            FrameLayout parentFrameLayout = (FrameLayout) rootView;

            // Resolved only within this layout's root, so it is a different view from the
            // tvContent of other bindings that use the same id name.
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_description;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title_text;
            AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout twice, once for parentFrameLayout and once here, so
            // both fields hold the same view. A root of any other type throws ClassCastException
            // at the first cast.
            return new NomineeSuccessLayoutBinding((FrameLayout) rootView, clSuccessDialog, floatingTickIcon,
                    parentFrameLayout, tvContent, tvDescription, tvTitleText);
        }
        // For example, if tv_description is missing, the message ends with the full resource name
        // of R.id.tv_description, of the form package:id/tv_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
