/*
 * Holds typed references to the twenty child views of a history item layout whose root is a
 * ConstraintLayout, so callers can fill them in without repeated id lookups. The static bind
 * method is the only way to get an instance. It looks up each child id under the given root in a
 * fixed order and passes the results to the private constructor only when every lookup succeeds.
 * If any lookup returns null, it turns that id into its resource name and throws. A layout that
 * lacks a view therefore fails when it is bound, not later when the field is first used. The
 * caller must supply an already inflated root view.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Every field is final and is set once by the constructor, so a binding stays tied to the view
 * tree it was built from; a different tree needs its own bind call.
 */
public final class IncludeItemHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The text views come in pairs, tvX and tvXValue. They are declared, passed to the constructor
   * and looked up in bind in the same order.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvItemEmpty;

  @NonNull
  public final AppCompatTextView tvItemEmptyValue;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvOrderTypeValue;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceValue;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvQtyValue;

  @NonNull
  public final AppCompatTextView tvSegment;

  @NonNull
  public final AppCompatTextView tvSegmentValue;

  @NonNull
  public final AppCompatTextView tvTradeNumber;

  @NonNull
  public final AppCompatTextView tvTradeNumberValue;

  @NonNull
  public final AppCompatTextView tvTransDate;

  @NonNull
  public final AppCompatTextView tvTransDateValue;

  @NonNull
  public final AppCompatTextView tvTransType;

  @NonNull
  public final AppCompatTextView tvTransTypeValue;

  /**
   * The two dividers are plain View fields, so their lookups accept any view type under those ids.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  private IncludeItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountValue,
      @NonNull AppCompatTextView tvItemEmpty, @NonNull AppCompatTextView tvItemEmptyValue,
      @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvOrderTypeValue,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceValue,
      @NonNull AppCompatTextView tvQty, @NonNull AppCompatTextView tvQtyValue,
      @NonNull AppCompatTextView tvSegment, @NonNull AppCompatTextView tvSegmentValue,
      @NonNull AppCompatTextView tvTradeNumber, @NonNull AppCompatTextView tvTradeNumberValue,
      @NonNull AppCompatTextView tvTransDate, @NonNull AppCompatTextView tvTransDateValue,
      @NonNull AppCompatTextView tvTransType, @NonNull AppCompatTextView tvTransTypeValue,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvItemEmpty = tvItemEmpty;
    this.tvItemEmptyValue = tvItemEmptyValue;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeValue = tvOrderTypeValue;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.tvQty = tvQty;
    this.tvQtyValue = tvQtyValue;
    this.tvSegment = tvSegment;
    this.tvSegmentValue = tvSegmentValue;
    this.tvTradeNumber = tvTradeNumber;
    this.tvTradeNumberValue = tvTradeNumberValue;
    this.tvTransDate = tvTransDate;
    this.tvTransDateValue = tvTransDateValue;
    this.tvTransType = tvTransType;
    this.tvTransTypeValue = tvTransTypeValue;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout and must contain all twenty ids. Missing
   * children are reported first; a wrong root type shows up only as a ClassCastException at the
   * constructor call, after every lookup has passed.
   */
  @NonNull
  public static IncludeItemHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below. At that
    // point id still holds the id that was just tried. For example, if tv_price is absent, the
    // first seven lookups succeed, id is R.id.tv_price when the break runs, and the message names
    // tv_price.
    missingId: {
      id = R.id.tv_amount;
      // Lookups run in declaration order and stop at the first null, so when several views are
      // missing only the earliest one in this sequence is reported.
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_item_empty;
      AppCompatTextView tvItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEmpty == null) {
        break missingId;
      }

      id = R.id.tv_item_empty_value;
      AppCompatTextView tvItemEmptyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEmptyValue == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_value;
      AppCompatTextView tvOrderTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      AppCompatTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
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

      id = R.id.tv_segment;
      AppCompatTextView tvSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvSegment == null) {
        break missingId;
      }

      id = R.id.tv_segment_value;
      AppCompatTextView tvSegmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_number;
      AppCompatTextView tvTradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNumber == null) {
        break missingId;
      }

      id = R.id.tv_trade_number_value;
      AppCompatTextView tvTradeNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_trans_date;
      AppCompatTextView tvTransDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDate == null) {
        break missingId;
      }

      id = R.id.tv_trans_date_value;
      AppCompatTextView tvTransDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDateValue == null) {
        break missingId;
      }

      id = R.id.tv_trans_type;
      AppCompatTextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      id = R.id.tv_trans_type_value;
      AppCompatTextView tvTransTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTypeValue == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast comes only after all lookups, so a root of the wrong type with all children
      // present fails here with ClassCastException rather than the missing-view message.
      return new IncludeItemHistoryBinding((ConstraintLayout) rootView, tvAmount, tvAmountValue,
          tvItemEmpty, tvItemEmptyValue, tvOrderType, tvOrderTypeValue, tvPrice, tvPriceValue,
          tvQty, tvQtyValue, tvSegment, tvSegmentValue, tvTradeNumber, tvTradeNumberValue,
          tvTransDate, tvTransDateValue, tvTransType, tvTransTypeValue, viewDivider1, viewDivider2);
    }
    // The resource name is resolved only on the failure path, so a successful bind never pays for
    // the string lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException. Code that wants to catch a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
