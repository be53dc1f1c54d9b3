/*
 * Holds typed references to the ten child views of a stock row whose root is a ConstraintLayout.
 * The static bind method looks up each child by resource ID in a fixed order. It returns a new
 * instance only when every lookup succeeds, and otherwise throws naming the first ID it could not
 * find. Instances are immutable, so the references stay valid for as long as the row's view tree
 * does.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemBasketStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAdjustedShares;

  @NonNull
  public final AppCompatTextView tvAdjustedSharesValue;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvLtp;

  @NonNull
  public final AppCompatTextView tvLtpValue;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvStocks;

  @NonNull
  public final AppCompatTextView tvWeightage;

  @NonNull
  public final AppCompatTextView tvWeightageValue;

  @NonNull
  public final View viewDottedLine;

  /**
   * Private, so bind is the only way to create an instance; every field is therefore non-null,
   * since bind reaches this call only after all ten lookups succeed.
   */
  private ItemBasketStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAdjustedShares, @NonNull AppCompatTextView tvAdjustedSharesValue,
      @NonNull AppCompatTextView tvExchange, @NonNull AppCompatTextView tvLtp,
      @NonNull AppCompatTextView tvLtpValue, @NonNull AppCompatTextView tvStockName,
      @NonNull AppCompatTextView tvStocks, @NonNull AppCompatTextView tvWeightage,
      @NonNull AppCompatTextView tvWeightageValue, @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.tvAdjustedShares = tvAdjustedShares;
    this.tvAdjustedSharesValue = tvAdjustedSharesValue;
    this.tvExchange = tvExchange;
    this.tvLtp = tvLtp;
    this.tvLtpValue = tvLtpValue;
    this.tvStockName = tvStockName;
    this.tvStocks = tvStocks;
    this.tvWeightage = tvWeightage;
    this.tvWeightageValue = tvWeightageValue;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the root of the stock row layout; ViewBindings.findChildViewById
   * searches beneath it, so handing in a parent or an unrelated view makes the first lookup fail.
   */
  @NonNull
  public static ItemBasketStockBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, which the error message below needs.
    int id;
    // Each failed lookup breaks straight to the throw, so only the first missing ID in this order
    // is reported; for example, if both tv_ltp and tv_stocks are absent the message names tv_ltp.
    missingId: {
      id = R.id.tv_adjusted_shares;
      AppCompatTextView tvAdjustedShares = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedShares == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_shares_value;
      AppCompatTextView tvAdjustedSharesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedSharesValue == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_ltp;
      AppCompatTextView tvLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvLtp == null) {
        break missingId;
      }

      id = R.id.tv_ltp_value;
      AppCompatTextView tvLtpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLtpValue == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stocks;
      AppCompatTextView tvStocks = ViewBindings.findChildViewById(rootView, id);
      if (tvStocks == null) {
        break missingId;
      }

      id = R.id.tv_Weightage;
      AppCompatTextView tvWeightage = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightage == null) {
        break missingId;
      }

      id = R.id.tv_Weightage_value;
      AppCompatTextView tvWeightageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightageValue == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-ID error.
      return new ItemBasketStockBinding((ConstraintLayout) rootView, tvAdjustedShares,
          tvAdjustedSharesValue, tvExchange, tvLtp, tvLtpValue, tvStockName, tvStocks,
          tvWeightage, tvWeightageValue, viewDottedLine);
    }
    // Converts the numeric ID into its full resource name, so the message identifies the view by
    // name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
