/*
 * Inflates the item_equity_transaction_history layout and wraps it; its single field is not a
 * plain view but a nested IncludeItemHistoryBinding built from the child with id il_history.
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

public final class ItemEquityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of IncludeItemHistoryBinding.bind on the il_history child, not the child view
   * itself.
   */
  @NonNull
  public final IncludeItemHistoryBinding ilHistory;

  private ItemEquityTransactionHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeItemHistoryBinding ilHistory) {
    this.rootView = rootView;
    this.ilHistory = ilHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_equity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquityTransactionHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.il_history;
      // Looked up as a plain View because only its presence is checked here; its inner structure
      // is left to IncludeItemHistoryBinding.bind.
      View ilHistory = ViewBindings.findChildViewById(rootView, id);
      if (ilHistory == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; anything it throws
      // passes straight out, since nothing here catches it, and never reaches the message built
      // below.
      IncludeItemHistoryBinding binding_ilHistory = IncludeItemHistoryBinding.bind(ilHistory);

      return new ItemEquityTransactionHistoryBinding((ConstraintLayout) rootView, binding_ilHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
