/*
 * Binds the image viewer layout's views to typed fields so callers can reach them without repeated
 * lookups. bind checks for each required child by ID in a fixed order and builds the binding only
 * if every one is found. The inflate overloads inflate the layout and then delegate to bind. The
 * root view is expected to be a CoordinatorLayout.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.ImagePager;

public final class ActivityMobilistenImageViewerBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageViewSharedElementTransition;
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final Toolbar siqChatimagesviewToolbar;
    @NonNull
    public final ImagePager siqImagepager;
    @NonNull
    public final View siqStatusBarView;

    private ActivityMobilistenImageViewerBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull Toolbar toolbar, @NonNull ImagePager imagePager, @NonNull View view) {
        this.rootView = coordinatorLayout;
        this.imageViewSharedElementTransition = appCompatImageView;
        this.siqChatimagesviewToolbar = toolbar;
        this.siqImagepager = imagePager;
        this.siqStatusBarView = view;
    }

    @NonNull
    public static ActivityMobilistenImageViewerBinding bind(@NonNull View view) {
        View findChildViewById;
        // i always holds the ID currently being looked up. When a lookup fails, the exception
        // below can then name the view that was missing.
        int i = R.id.image_view_shared_element_transition;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.siq_chatimagesview_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                i = R.id.siq_imagepager;
                ImagePager imagePager = (ImagePager) ViewBindings.findChildViewById(view, i);
                // The status bar lookup assigns i inside the condition, so a missing status bar
                // view is still reported under its own ID.
                if (imagePager != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.siq_status_bar_view))) != null) {
                    // Casting the root to CoordinatorLayout throws ClassCastException if the bound
                    // view is some other type.
                    return new ActivityMobilistenImageViewerBinding((CoordinatorLayout) view, appCompatImageView, toolbar, imagePager, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMobilistenImageViewerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMobilistenImageViewerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is always inflated with attachToParent false and added by hand only when z is
        // true, so its layout params still come from viewGroup. When z is true, viewGroup must not
        // be null.
        View inflate = layoutInflater.inflate(R.layout.activity_mobilisten_image_viewer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
