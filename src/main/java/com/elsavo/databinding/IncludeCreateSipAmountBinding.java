/*
 * Wraps a LinearLayout root that must contain the tvAmount and tvAmountValue text views, giving
 * typed access to both. bind looks up each one by id and throws NullPointerException naming the
 * first one not found.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeCreateSipAmountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvAmountValue;

    private IncludeCreateSipAmountBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountValue) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvAmountValue = tvAmountValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCreateSipAmountBinding bind(@NonNull View rootView) {
        // id keeps the id of the last lookup, so the message after the block names the view that
        // was absent.
        int id;
        missingId: {
            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_value;
            AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountValue == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a LinearLayout throws
            // ClassCastException.
            return new IncludeCreateSipAmountBinding((LinearLayout) rootView, tvAmount,
                    tvAmountValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
