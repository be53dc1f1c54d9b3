/*
 * Binds two AppCompatTextView descendants of a ConstraintLayout root into the public final fields
 * tvInstallmentValue and tvNoOfInstalment. bind looks up tv_installment_value first, then
 * tv_no_of_instalment. It throws naming the first one not found instead of returning a partial
 * object.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeStocksipConfrimationNoOfInstallmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvInstallmentValue;

  @NonNull
  public final AppCompatTextView tvNoOfInstalment;

  private IncludeStocksipConfrimationNoOfInstallmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvInstallmentValue,
      @NonNull AppCompatTextView tvNoOfInstalment) {
    this.rootView = rootView;
    this.tvInstallmentValue = tvInstallmentValue;
    this.tvNoOfInstalment = tvNoOfInstalment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides the message. With both views absent, the exception names
   * tv_installment_value, because the break happens before id is reassigned.
   */
  @NonNull
  public static IncludeStocksipConfrimationNoOfInstallmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_installment_value;
      AppCompatTextView tvInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_instalment;
      AppCompatTextView tvNoOfInstalment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfInstalment == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Otherwise the cast throws ClassCastException,
      // and only after both children were found.
      return new IncludeStocksipConfrimationNoOfInstallmentBinding((ConstraintLayout) rootView,
          tvInstallmentValue, tvNoOfInstalment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
