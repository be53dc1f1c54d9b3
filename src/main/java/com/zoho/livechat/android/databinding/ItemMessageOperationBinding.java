/*
 * Wraps a message operation item's views: an image and a text view inside a ConstraintLayout root.
 * Only bind is offered, so the caller must supply a view that is already inflated. bind looks up
 * both children and throws an exception naming the first missing ID.
 */
package com.zoho.livechat.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemMessageOperationBinding implements ViewBinding {
    @NonNull
    public final ImageView imageOperation;
    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout messageOperationParent;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MobilistenTextView textOperation;

    private ItemMessageOperationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull MobilistenTextView mobilistenTextView) {
        this.rootView = constraintLayout;
        this.imageOperation = imageView;
        this.messageOperationParent = constraintLayout2;
        this.textOperation = mobilistenTextView;
    }

    @NonNull
    public static ItemMessageOperationBinding bind(@NonNull View view) {
        int i = R.id.image_operation;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root is cast only after the image is found, so a missing image is reported
            // before a wrong root type would be.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int i2 = R.id.text_operation;
            MobilistenTextView mobilistenTextView = (MobilistenTextView) ViewBindings.findChildViewById(view, i2);
            if (mobilistenTextView != null) {
                return new ItemMessageOperationBinding(constraintLayout, imageView, constraintLayout, mobilistenTextView);
            }
            // Switches i to the text view's ID so the exception names the view that is actually
            // missing.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
