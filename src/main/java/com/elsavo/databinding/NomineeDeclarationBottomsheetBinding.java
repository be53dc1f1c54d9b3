/*
 * Holds direct references to the nominee declaration bottom sheet's views: opt-in and opt-out
 * buttons and two texts. bind checks that all four are present under a ConstraintLayout root and
 * reports the first missing one by resource name. inflate creates the layout detached, adds it to
 * the parent if asked and binds it.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class NomineeDeclarationBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnOptIn;

    @NonNull
    public final AppCompatButton btnOptOut;

    @NonNull
    public final AppCompatTextView tvDeclareNomination;

    @NonNull
    public final AppCompatTextView tvNomineeContent;

    private NomineeDeclarationBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnOptIn, @NonNull AppCompatButton btnOptOut,
            @NonNull AppCompatTextView tvDeclareNomination,
            @NonNull AppCompatTextView tvNomineeContent) {
        this.rootView = rootView;
        this.btnOptIn = btnOptIn;
        this.btnOptOut = btnOptOut;
        this.tvDeclareNomination = tvDeclareNomination;
        this.tvNomineeContent = tvNomineeContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NomineeDeclarationBottomsheetBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the id before its lookup, so breaking out leaves id at the first
        // absent view and the later views are not searched.
        missingId: {
            id = R.id.btn_opt_in;
            AppCompatButton btnOptIn = ViewBindings.findChildViewById(rootView, id);
            if (btnOptIn == null) {
                break missingId;
            }

            id = R.id.btn_opt_out;
            AppCompatButton btnOptOut = ViewBindings.findChildViewById(rootView, id);
            if (btnOptOut == null) {
                break missingId;
            }

            id = R.id.tv_declare_nomination;
            AppCompatTextView tvDeclareNomination = ViewBindings.findChildViewById(rootView, id);
            if (tvDeclareNomination == null) {
                break missingId;
            }

            id = R.id.tv_nominee_content;
            AppCompatTextView tvNomineeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNomineeContent == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException when bind is given a view that is not
            // a ConstraintLayout.
            return new NomineeDeclarationBottomsheetBinding((ConstraintLayout) rootView, btnOptIn,
                    btnOptOut, tvDeclareNomination, tvNomineeContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NomineeDeclarationBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the parent only supplies layout parameters; passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.nominee_declaration_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Looks up the four children under the new layout root, so a layout missing any of them
        // throws here.
        return bind(root);
    }
}
