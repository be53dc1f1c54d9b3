/*
 * Wraps a LinearLayout root that must contain the tvLtp and tvLtpValue text views, giving typed
 * access to both. bind looks up each one by id and throws NullPointerException naming the first
 * one not found.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeCreateStockSipLtpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvLtp;

    @NonNull
    public final AppCompatTextView tvLtpValue;

    private IncludeCreateStockSipLtpBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvLtp, @NonNull AppCompatTextView tvLtpValue) {
        this.rootView = rootView;
        this.tvLtp = tvLtp;
        this.tvLtpValue = tvLtpValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCreateStockSipLtpBinding bind(@NonNull View rootView) {
        // id keeps the id of the last lookup, so the message after the block names the missing
        // view.
        int id;
        missingId: {
            id = R.id.tv_ltp;
            AppCompatTextView tvLtp = ViewBindings.findChildViewById(rootView, id);
            if (tvLtp == null) {
                break missingId;
            }

            id = R.id.tv_ltp_value;
            AppCompatTextView tvLtpValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLtpValue == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a LinearLayout throws
            // ClassCastException.
            return new IncludeCreateStockSipLtpBinding((LinearLayout) rootView, tvLtp, tvLtpValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
