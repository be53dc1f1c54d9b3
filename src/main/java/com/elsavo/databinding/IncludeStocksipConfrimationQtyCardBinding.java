/*
 * Binds tvQtyValue and tvQuantity, two AppCompatTextView descendants of a ConstraintLayout root,
 * into public final fields. bind finds tv_qty_value and then tv_quantity by id and throws naming
 * the first missing one, so every returned instance holds both views.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeStocksipConfrimationQtyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvQtyValue;

  @NonNull
  public final AppCompatTextView tvQuantity;

  /**
   * Only bind reaches this private constructor, and it assigns the views unchanged.
   */
  private IncludeStocksipConfrimationQtyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvQtyValue, @NonNull AppCompatTextView tvQuantity) {
    this.rootView = rootView;
    this.tvQtyValue = tvQtyValue;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStocksipConfrimationQtyCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_qty_value;
      AppCompatTextView tvQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyValue == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      return new IncludeStocksipConfrimationQtyCardBinding((ConstraintLayout) rootView, tvQtyValue,
          tvQuantity);
    }
    // getResourceName expands the id kept from the failed step into its package:type/entry name
    // for the message. An unknown id makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
