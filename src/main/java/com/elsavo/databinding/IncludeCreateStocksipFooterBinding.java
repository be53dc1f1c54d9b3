/*
 * Inflates or binds a footer layout and checks that it holds a card view and two total-amount text
 * views, exposing them along with the root. The root also serves as clContainer. inflate always
 * inflates detached, adds the view to the parent if asked, then hands it to bind. bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeCreateStocksipFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final AppCompatTextView tvTotalAmount;

    @NonNull
    public final AppCompatTextView tvTotalAmountValue;

    private IncludeCreateStocksipFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull ConstraintLayout clContainer,
            @NonNull AppCompatTextView tvTotalAmount,
            @NonNull AppCompatTextView tvTotalAmountValue) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clContainer = clContainer;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalAmountValue = tvTotalAmountValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static IncludeCreateStocksipFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the footer's own root, not the parent, so bind
        // gets the view it expects; attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.include_create_stocksip_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCreateStocksipFooterBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup just tried, so the throw below names the missing view.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // clContainer is the root, cast without a lookup; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.tv_total_amount;
            AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            // The last lookup; reaching the return means all three views were found.
            id = R.id.tv_total_amount_value;
            AppCompatTextView tvTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmountValue == null) {
                break missingId;
            }

            return new IncludeCreateStocksipFooterBinding((ConstraintLayout) rootView, cardView,
                    clContainer, tvTotalAmount, tvTotalAmountValue);
        }
        // getResourceName gives the id's resource name, for a readable message such as one naming
        // tv_total_amount_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
