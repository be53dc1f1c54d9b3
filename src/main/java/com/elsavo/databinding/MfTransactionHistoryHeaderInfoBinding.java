/*
 * Exposes eight text views and two guidelines under a ConstraintLayout root. Only bind is offered,
 * so the caller must already hold the inflated view. bind resolves ten children by id in a fixed
 * order and builds the binding only when all of them are present. Otherwise the first absent id is
 * turned into its resource name and thrown in a NullPointerException, so a partly bound object is
 * never returned.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfTransactionHistoryHeaderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are resolved and required like the text views, so removing either guideline from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvDividendOptionValue;

  @NonNull
  public final AppCompatTextView tvDividendPayout;

  @NonNull
  public final AppCompatTextView tvDividendReinvestValue;

  @NonNull
  public final AppCompatTextView tvInvestedAmount;

  @NonNull
  public final AppCompatTextView tvInvestedAmountValue;

  @NonNull
  public final AppCompatTextView tvRedemptionAmount;

  @NonNull
  public final AppCompatTextView tvStt;

  private MfTransactionHistoryHeaderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatTextView tvAmountValue, @NonNull AppCompatTextView tvDividendOptionValue,
      @NonNull AppCompatTextView tvDividendPayout,
      @NonNull AppCompatTextView tvDividendReinvestValue,
      @NonNull AppCompatTextView tvInvestedAmount,
      @NonNull AppCompatTextView tvInvestedAmountValue,
      @NonNull AppCompatTextView tvRedemptionAmount, @NonNull AppCompatTextView tvStt) {
    // The constructor stores references only and does no checks, which is why all validation sits
    // in bind.
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvAmountValue = tvAmountValue;
    this.tvDividendOptionValue = tvDividendOptionValue;
    this.tvDividendPayout = tvDividendPayout;
    this.tvDividendReinvestValue = tvDividendReinvestValue;
    this.tvInvestedAmount = tvInvestedAmount;
    this.tvInvestedAmountValue = tvInvestedAmountValue;
    this.tvRedemptionAmount = tvRedemptionAmount;
    this.tvStt = tvStt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a new binding on each call, so two calls on the same view give distinct objects that
   * share the same child views.
   */
  @NonNull
  public static MfTransactionHistoryHeaderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this block only by return or by break, and a break carries the last assigned
    // id to the throw. For example, a layout lacking tv_stt passes nine checks and then reports
    // tv_stt.
    missingId: {
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_dividend_option_value;
      AppCompatTextView tvDividendOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendOptionValue == null) {
        break missingId;
      }

      id = R.id.tv_dividend_payout;
      AppCompatTextView tvDividendPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendPayout == null) {
        break missingId;
      }

      id = R.id.tv_dividend_reinvest_value;
      AppCompatTextView tvDividendReinvestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendReinvestValue == null) {
        break missingId;
      }

      id = R.id.tv_invested_amount;
      AppCompatTextView tvInvestedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedAmount == null) {
        break missingId;
      }

      id = R.id.tv_invested_amount_value;
      AppCompatTextView tvInvestedAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_redemption_amount;
      AppCompatTextView tvRedemptionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionAmount == null) {
        break missingId;
      }

      id = R.id.tv_stt;
      AppCompatTextView tvStt = ViewBindings.findChildViewById(rootView, id);
      if (tvStt == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all children were found.
      return new MfTransactionHistoryHeaderInfoBinding((ConstraintLayout) rootView, guideline1,
          guideline2, tvAmountValue, tvDividendOptionValue, tvDividendPayout,
          tvDividendReinvestValue, tvInvestedAmount, tvInvestedAmountValue, tvRedemptionAmount,
          tvStt);
    }
    // getResourceName returns the full package:type/entry name, and it throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
