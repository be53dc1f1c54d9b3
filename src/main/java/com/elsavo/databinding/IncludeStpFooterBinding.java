/*
 * Binds seven descendants of a ConstraintLayout root into public final fields: two Guidelines,
 * four AppCompatTextViews and one AppCompatImageView. bind resolves them by id in field order,
 * passes them to the private constructor and returns the result. If it cannot find an id, it
 * throws naming the first one, so an instance never holds a null field. getRoot returns the root
 * that bind received.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeStpFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires both guides just as it requires the text views, so removing either from the
   * layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView tvNextInstallmentValue;

  @NonNull
  public final AppCompatTextView tvStpAmount;

  @NonNull
  public final AppCompatTextView tvStpAmountValue;

  /**
   * Despite the tv prefix, this is an AppCompatImageView. The lookup result is cast to that type,
   * so a text view under tv_stp_info_value would throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView tvStpInfoValue;

  @NonNull
  public final AppCompatTextView tvStpNextInstallment;

  private IncludeStpFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatTextView tvNextInstallmentValue,
      @NonNull AppCompatTextView tvStpAmount, @NonNull AppCompatTextView tvStpAmountValue,
      @NonNull AppCompatImageView tvStpInfoValue,
      @NonNull AppCompatTextView tvStpNextInstallment) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvNextInstallmentValue = tvNextInstallmentValue;
    this.tvStpAmount = tvStpAmount;
    this.tvStpAmountValue = tvStpAmountValue;
    this.tvStpInfoValue = tvStpInfoValue;
    this.tvStpNextInstallment = tvStpNextInstallment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if tv_stp_amount_value is missing, the first four lookups succeed and the fifth
   * breaks out with id still set to tv_stp_amount_value, so the throw names it. tv_stp_info_value
   * and tv_stp_next_installment are never searched.
   */
  @NonNull
  public static IncludeStpFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_next_installment_value;
      AppCompatTextView tvNextInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_stp_amount;
      AppCompatTextView tvStpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStpAmount == null) {
        break missingId;
      }

      id = R.id.tv_stp_amount_value;
      AppCompatTextView tvStpAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStpAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_stp_info_value;
      AppCompatImageView tvStpInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStpInfoValue == null) {
        break missingId;
      }

      id = R.id.tv_stp_next_installment;
      AppCompatTextView tvStpNextInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvStpNextInstallment == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast then requires rootView itself to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new IncludeStpFooterBinding((ConstraintLayout) rootView, guideline1, guideline2,
          tvNextInstallmentValue, tvStpAmount, tvStpAmountValue, tvStpInfoValue,
          tvStpNextInstallment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
