/*
 * Binds two AppCompatTextView descendants of a ConstraintLayout root, tvAmount and tvAmountValue.
 * bind finds both by id, checking tv_amount first, and throws naming whichever is missing first,
 * so a built instance always holds both views.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeStockSipConfrimationAmountViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  private IncludeStockSipConfrimationAmountViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountValue) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If both views are missing, only tv_amount is reported, because the search stops there and
   * never assigns tv_amount_value to id.
   */
  @NonNull
  public static IncludeStockSipConfrimationAmountViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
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

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though both children were found.
      return new IncludeStockSipConfrimationAmountViewBinding((ConstraintLayout) rootView, tvAmount,
          tvAmountValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
