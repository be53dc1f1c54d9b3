/*
 * Holds direct references to eight text views found under a given root, so code that fills them
 * can set each one without searching the tree again. Instances come only from bind, because the
 * constructor is private and there is no inflate method, so the caller must already have the root
 * view. bind either returns an object whose fields are all non-null or throws, so no partly filled
 * instance exists.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentSipRowFooterBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; bind fills it by casting the view it was given, and
   * getRoot is the only way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFlexiSipAmount;

  @NonNull
  public final AppCompatTextView tvNextInstallment;

  @NonNull
  public final AppCompatTextView tvNextInstallmentValue;

  @NonNull
  public final AppCompatTextView tvSipAmount;

  @NonNull
  public final AppCompatTextView tvSipAmountInRupee;

  @NonNull
  public final AppCompatTextView tvSipAmountValue;

  @NonNull
  public final AppCompatTextView tvSipDate;

  @NonNull
  public final AppCompatTextView tvSipMonth;

  private FragmentCurrentSipRowFooterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvFlexiSipAmount, @NonNull AppCompatTextView tvNextInstallment, @NonNull AppCompatTextView tvNextInstallmentValue, @NonNull AppCompatTextView tvSipAmount, @NonNull AppCompatTextView tvSipAmountInRupee, @NonNull AppCompatTextView tvSipAmountValue, @NonNull AppCompatTextView tvSipDate, @NonNull AppCompatTextView tvSipMonth) {
    this.rootView = rootView;
    this.tvFlexiSipAmount = tvFlexiSipAmount;
    this.tvNextInstallment = tvNextInstallment;
    this.tvNextInstallmentValue = tvNextInstallmentValue;
    this.tvSipAmount = tvSipAmount;
    this.tvSipAmountInRupee = tvSipAmountInRupee;
    this.tvSipAmountValue = tvSipAmountValue;
    this.tvSipDate = tvSipDate;
    this.tvSipMonth = tvSipMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the eight children up in a fixed order and stops at the first one absent, leaving id set
   * to that child's id so the code after the labelled block can report it.
   */
  @NonNull
  public static FragmentCurrentSipRowFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is written before every lookup so it always names the view being searched for: if
      // tv_flexi_sip_amount is found but tv_next_installment is not, the break leaves id equal to
      // R.id.tv_next_installment and the message names that one.
      id = R.id.tv_flexi_sip_amount;
      AppCompatTextView tvFlexiSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_next_installment;
      AppCompatTextView tvNextInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvNextInstallment == null) {
        break missingId;
      }

      id = R.id.tv_next_installment_value;
      AppCompatTextView tvNextInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount;
      AppCompatTextView tvSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount_in_rupee;
      AppCompatTextView tvSipAmountInRupee = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmountInRupee == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount_value;
      AppCompatTextView tvSipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_date;
      AppCompatTextView tvSipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDate == null) {
        break missingId;
      }

      id = R.id.tv_sip_month;
      AppCompatTextView tvSipMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSipMonth == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout, a failure separate from the missing-view one below.
      return new FragmentCurrentSipRowFooterBinding((ConstraintLayout) rootView, tvFlexiSipAmount, tvNextInstallment, tvNextInstallmentValue, tvSipAmount, tvSipAmountInRupee, tvSipAmountValue, tvSipDate, tvSipMonth);
    }
    // Only a break reaches here, so id is the first missing child's id, and getResourceName turns
    // it into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
