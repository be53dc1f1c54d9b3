/*
 * Gives typed access to the views of one row layout whose root is a RelativeLayout. The static
 * bind method looks up each required child by its resource ID in a fixed order: one image view,
 * twenty text views and five plain views. It stops at the first child that is absent, turns that
 * ID into its resource name and throws NullPointerException. When every lookup succeeds, bind
 * hands all references plus the cast root to the private constructor, which stores them in final
 * fields that callers read directly, while getRoot returns the root. The constructor is private,
 * so bind is the only way to create an instance here.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class PortfolioHoldingItemBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so for the binding's whole life it
   * points at the view found at bind time.
   */
  @NonNull
  public final AppCompatImageView icRupee;

  @NonNull
  public final AppCompatTextView tvAvgCost;

  @NonNull
  public final AppCompatTextView tvAvgCostValue;

  @NonNull
  public final AppCompatTextView tvBuyDate;

  @NonNull
  public final AppCompatTextView tvBuyDateValue;

  @NonNull
  public final AppCompatTextView tvDayPl;

  @NonNull
  public final AppCompatTextView tvDayPlValue;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvLatest;

  @NonNull
  public final AppCompatTextView tvLatestValue;

  @NonNull
  public final AppCompatTextView tvLotSize;

  @NonNull
  public final AppCompatTextView tvLtp;

  @NonNull
  public final AppCompatTextView tvLtpValue;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPL;

  @NonNull
  public final AppCompatTextView tvPLValue;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvQtyValue;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvSell;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * The separators and the line are typed as plain View, so bind accepts a view of any class under
   * these IDs; only their presence is checked.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparator4;

  @NonNull
  public final View viewVerticalLine;

  private PortfolioHoldingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icRupee, @NonNull AppCompatTextView tvAvgCost,
      @NonNull AppCompatTextView tvAvgCostValue, @NonNull AppCompatTextView tvBuyDate,
      @NonNull AppCompatTextView tvBuyDateValue, @NonNull AppCompatTextView tvDayPl,
      @NonNull AppCompatTextView tvDayPlValue, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvLatest, @NonNull AppCompatTextView tvLatestValue,
      @NonNull AppCompatTextView tvLotSize, @NonNull AppCompatTextView tvLtp,
      @NonNull AppCompatTextView tvLtpValue, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPL, @NonNull AppCompatTextView tvPLValue,
      @NonNull AppCompatTextView tvQty, @NonNull AppCompatTextView tvQtyValue,
      @NonNull AppCompatTextView tvQuantity, @NonNull AppCompatTextView tvSell,
      @NonNull AppCompatTextView tvSymbol, @NonNull View viewSeparator,
      @NonNull View viewSeparator2, @NonNull View viewSeparator3, @NonNull View viewSeparator4,
      @NonNull View viewVerticalLine) {
    // References are stored as given, with no copying and no further lookup, so each field refers
    // to the live view in the hierarchy.
    this.rootView = rootView;
    this.icRupee = icRupee;
    this.tvAvgCost = tvAvgCost;
    this.tvAvgCostValue = tvAvgCostValue;
    this.tvBuyDate = tvBuyDate;
    this.tvBuyDateValue = tvBuyDateValue;
    this.tvDayPl = tvDayPl;
    this.tvDayPlValue = tvDayPlValue;
    this.tvExchange = tvExchange;
    this.tvLatest = tvLatest;
    this.tvLatestValue = tvLatestValue;
    this.tvLotSize = tvLotSize;
    this.tvLtp = tvLtp;
    this.tvLtpValue = tvLtpValue;
    this.tvName = tvName;
    this.tvPL = tvPL;
    this.tvPLValue = tvPLValue;
    this.tvQty = tvQty;
    this.tvQtyValue = tvQtyValue;
    this.tvQuantity = tvQuantity;
    this.tvSell = tvSell;
    this.tvSymbol = tvSymbol;
    this.viewSeparator = viewSeparator;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator4 = viewSeparator4;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static PortfolioHoldingItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is assigned before each lookup, so after a break
    // it names the view that was not found.
    int id;
    // Labeled block: every break jumps past the return to the error code after the block, so
    // reaching the return means all twenty-six lookups succeeded.
    missingId: {
      id = R.id.ic_rupee;
      // findChildViewById searches below the root for the ID and yields null when nothing matches;
      // the result is assigned to the declared type, so a view of another class under this ID
      // fails with ClassCastException rather than null.
      AppCompatImageView icRupee = ViewBindings.findChildViewById(rootView, id);
      if (icRupee == null) {
        break missingId;
      }

      id = R.id.tv_Avg_Cost;
      AppCompatTextView tvAvgCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCost == null) {
        break missingId;
      }

      id = R.id.tv_Avg_Cost_Value;
      AppCompatTextView tvAvgCostValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCostValue == null) {
        break missingId;
      }

      id = R.id.tv_Buy_Date;
      AppCompatTextView tvBuyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDate == null) {
        break missingId;
      }

      id = R.id.tv_Buy_Date_Value;
      AppCompatTextView tvBuyDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDateValue == null) {
        break missingId;
      }

      // Lookups run in this order, so if several IDs are absent only the first is reported; with
      // both tv_day_pl and tv_symbol absent, for example, the exception names tv_day_pl and
      // tv_symbol is never searched.
      id = R.id.tv_day_pl;
      AppCompatTextView tvDayPl = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPl == null) {
        break missingId;
      }

      id = R.id.tv_day_pl_Value;
      AppCompatTextView tvDayPlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPlValue == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_Latest;
      AppCompatTextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tv_Latest_Value;
      AppCompatTextView tvLatestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestValue == null) {
        break missingId;
      }

      id = R.id.tv_Lot_Size;
      AppCompatTextView tvLotSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLotSize == null) {
        break missingId;
      }

      id = R.id.tv_Ltp;
      AppCompatTextView tvLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvLtp == null) {
        break missingId;
      }

      id = R.id.tv_Ltp_Value;
      AppCompatTextView tvLtpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLtpValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_PL;
      AppCompatTextView tvPL = ViewBindings.findChildViewById(rootView, id);
      if (tvPL == null) {
        break missingId;
      }

      id = R.id.tv_PL_Value;
      AppCompatTextView tvPLValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPLValue == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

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

      id = R.id.tv_sell;
      AppCompatTextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.view_separator3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.view_separator4;
      View viewSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator4 == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups, so a root of another type that
      // still contains every child fails here with ClassCastException.
      return new PortfolioHoldingItemBinding((RelativeLayout) rootView, icRupee, tvAvgCost,
          tvAvgCostValue, tvBuyDate, tvBuyDateValue, tvDayPl, tvDayPlValue, tvExchange, tvLatest,
          tvLatestValue, tvLotSize, tvLtp, tvLtpValue, tvName, tvPL, tvPLValue, tvQty, tvQtyValue,
          tvQuantity, tvSell, tvSymbol, viewSeparator, viewSeparator2, viewSeparator3,
          viewSeparator4, viewVerticalLine);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry; for
    // example, if tv_Ltp was absent, id still holds R.id.tv_Ltp and the message ends with
    // id/tv_Ltp.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
