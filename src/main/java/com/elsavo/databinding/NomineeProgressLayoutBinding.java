/*
 * Binds the nominee progress layout by id lookup: inflate creates the view tree from
 * nominee_progress_layout, and bind resolves five required children under its root. bind checks
 * the ids one at a time in a fixed order and stops at the first child it cannot find, throwing a
 * NullPointerException that names that id's resource entry. Only when all five are found does it
 * build the binding. The root must be a ConstraintLayout, because bind casts it.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class NomineeProgressLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnNo;

    @NonNull
    public final MaterialButton btnYes;

    @NonNull
    public final View spacer;

    @NonNull
    public final AppCompatTextView tvBottomSheetHeader;

    @NonNull
    public final AppCompatTextView tvContent;

    private NomineeProgressLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes, @NonNull View spacer,
            @NonNull AppCompatTextView tvBottomSheetHeader, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.spacer = spacer;
        this.tvBottomSheetHeader = tvBottomSheetHeader;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NomineeProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent for the root's
        // layout params without adding the view. Adding happens just below, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.nominee_progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NomineeProgressLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break leaves id holding the last id tried, and the code after the
        // block turns it into the error message.
        missingId: {
            id = R.id.btn_no;
            MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            // This id comes from a different package's R class than the others, so the layout's
            // spacer must carry that exact id.
            id = com.facebook.R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.tv_bottom_sheet_header;
            AppCompatTextView tvBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSheetHeader == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new NomineeProgressLayoutBinding((ConstraintLayout) rootView, btnNo, btnYes,
                    spacer, tvBottomSheetHeader, tvContent);
        }
        // For example, if btn_yes is absent, id still holds R.id.btn_yes, and getResourceName
        // gives its full name of the form package:id/btn_yes for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
