/*
 * Binds the message loading dialog layout: a progress bar, a loading container, a modal background
 * view and a text view under a ConstraintLayout root. bind fetches the four children in order and
 * throws an exception naming the first one missing. inflate inflates the layout and delegates to
 * bind.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemMessageLoadingDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layoutMessageLoadingDialog;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final ConstraintLayout loadingLayout;
    /**
     * Held as a plain View, so any view type under modal_background is accepted.
     */
    @NonNull
    public final View modalBackground;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MobilistenTextView textLoadingMessages;

    private ItemMessageLoadingDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintLayout3, @NonNull View view, @NonNull MobilistenTextView mobilistenTextView) {
        this.rootView = constraintLayout;
        this.layoutMessageLoadingDialog = constraintLayout2;
        this.loader = progressBar;
        this.loadingLayout = constraintLayout3;
        this.modalBackground = view;
        this.textLoadingMessages = mobilistenTextView;
    }

    @NonNull
    public static ItemMessageLoadingDialogBinding bind(@NonNull View view) {
        View findChildViewById;
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when all the children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.loader;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = R.id.loading_layout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            // i is assigned inside the condition so a missing modal background is reported under
            // its own ID. The check short-circuits, so the background is looked up only when
            // loadingLayout was found.
            if (constraintLayout2 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.modal_background))) != null) {
                i = R.id.text_loading_messages;
                MobilistenTextView mobilistenTextView = (MobilistenTextView) ViewBindings.findChildViewById(view, i);
                if (mobilistenTextView != null) {
                    return new ItemMessageLoadingDialogBinding(constraintLayout, constraintLayout, progressBar, constraintLayout2, findChildViewById, mobilistenTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemMessageLoadingDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached and added to viewGroup only when z is true. In that case viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_message_loading_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
