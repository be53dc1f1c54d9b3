/*
 * Binds the transaction history header layout: a divider view and an included layout whose view is
 * wrapped in its own MfTransactionHistoryHeaderInfoBinding. inflate builds the tree from the
 * layout resource with attachToParent false, adds it to parent on request, then calls bind. bind
 * looks up both ids and throws a NullPointerException naming the first missing one.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeTransactionHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's children
   * through this field.
   */
  @NonNull
  public final MfTransactionHistoryHeaderInfoBinding mfTransactionHistoryInfo;

  private IncludeTransactionHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull MfTransactionHistoryHeaderInfoBinding mfTransactionHistoryInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.mfTransactionHistoryInfo = mfTransactionHistoryInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTransactionHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the inflated root, not parent, is returned and bound;
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.include_transaction_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTransactionHistoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mf_transaction_history_info;
      View mfTransactionHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (mfTransactionHistoryInfo == null) {
        break missingId;
      }
      // Only the included root's presence is checked in this method; its own children are resolved
      // by passing that view to the nested binding's bind.
      MfTransactionHistoryHeaderInfoBinding binding_mfTransactionHistoryInfo = MfTransactionHistoryHeaderInfoBinding.bind(mfTransactionHistoryInfo);

      return new IncludeTransactionHistoryHeaderBinding((ConstraintLayout) rootView, divider,
          binding_mfTransactionHistoryInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
