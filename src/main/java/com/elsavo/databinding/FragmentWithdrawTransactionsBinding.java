/*
 * Binds the withdraw-transactions screen: a ConstraintLayout root holding a RecyclerView for the
 * history list and an included error-detail layout used as the empty view. inflate builds the
 * layout and passes its root to bind. bind looks up the two children in order, wraps the included
 * one in its own binding, and throws naming the first ID it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * A view binding of the {@code fragment_withdraw_transactions.xml} layout file.
 *
 * <p>When {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)} is invoked,
 * the views are populated automatically and the result is assigned to the properties.</p>
 */
public final class FragmentWithdrawTransactionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParent;

    /**
     * Holds a nested binding for the included layout rather than a raw View, so its own typed
     * fields are reached through this field.
     */
    @NonNull
    public final ViewErrorDetailBinding includeEmptyView;

    @NonNull
    public final RecyclerView rvWithdrawTransactionHistory;

    /**
     * Only bind calls this; clParent and rootView receive the same object.
     */
    private FragmentWithdrawTransactionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull ViewErrorDetailBinding includeEmptyView,
            @NonNull RecyclerView rvWithdrawTransactionHistory) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.includeEmptyView = includeEmptyView;
        this.rvWithdrawTransactionHistory = rvWithdrawTransactionHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawTransactionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other binding, passing false makes root the inflated layout itself, and
        // attaching happens separately when attachToParent is true; in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_withdraw_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWithdrawTransactionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as clParent, so it needs no lookup, but a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.include_empty_view;
            // Kept as a plain View because it is only handed on to the nested binding, not stored
            // in this one.
            View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (includeEmptyView == null) {
                break missingId;
            }
            // Only the binding returned by ViewErrorDetailBinding.bind is kept; the included view
            // is reached through it.
            ViewErrorDetailBinding binding_includeEmptyView = ViewErrorDetailBinding.bind(includeEmptyView);

            id = R.id.rv_withdraw_transaction_history;
            RecyclerView rvWithdrawTransactionHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvWithdrawTransactionHistory == null) {
                break missingId;
            }

            return new FragmentWithdrawTransactionsBinding((ConstraintLayout) rootView, clParent,
                    binding_includeEmptyView, rvWithdrawTransactionHistory);
        }
        // Reached via a break; id holds the first of the two IDs that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
