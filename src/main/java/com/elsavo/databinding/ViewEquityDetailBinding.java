/*
 * Binds the views of the equity detail layout to final, typed fields. Only bind is offered, so the
 * caller must inflate the layout first and pass its root, which must be a ConstraintLayout. bind
 * searches for thirteen children by id in a fixed order. The private constructor is called only
 * after all of them are found, so a binding never holds a partial set, and getRoot returns the
 * root that was passed in.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewEquityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPledgeIndicator;

  @NonNull
  public final AppCompatTextView tvAvgPrice;

  @NonNull
  public final AppCompatTextView tvAvgPriceValue;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceValue;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvSell;

  @NonNull
  public final AppCompatTextView tvSold;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * Declared as plain View, so the layout may use any widget type for this id and the lookup still
   * succeeds.
   */
  @NonNull
  public final View viewSeparator2;

  /**
   * Also a plain View, accepting any widget type for this id.
   */
  @NonNull
  public final View viewVerticalLine;

  /**
   * Private; bind is its only caller, and it passes the views in the same order as the lookups.
   */
  private ViewEquityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPledgeIndicator, @NonNull AppCompatTextView tvAvgPrice,
      @NonNull AppCompatTextView tvAvgPriceValue, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceValue, @NonNull AppCompatTextView tvQuantity,
      @NonNull AppCompatTextView tvSell, @NonNull AppCompatTextView tvSold,
      @NonNull AppCompatTextView tvSymbol, @NonNull View viewSeparator2,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.ivPledgeIndicator = ivPledgeIndicator;
    this.tvAvgPrice = tvAvgPrice;
    this.tvAvgPriceValue = tvAvgPriceValue;
    this.tvExchange = tvExchange;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.tvQuantity = tvQuantity;
    this.tvSell = tvSell;
    this.tvSold = tvSold;
    this.tvSymbol = tvSymbol;
    this.viewSeparator2 = viewSeparator2;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Turns an inflated root into a binding, or throws when a required child is absent. Each step
   * stores the id before searching, so the id of the failed search is still available after
   * leaving the block.
   */
  @NonNull
  public static ViewEquityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup; a successful run returns from
    // inside it and never reaches the throw below.
    missingId: {
      id = R.id.iv_pledge_indicator;
      AppCompatImageView ivPledgeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivPledgeIndicator == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      AppCompatTextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_price_value;
      AppCompatTextView tvAvgPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_sold;
      AppCompatTextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.view_separator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another layout type throws
      // ClassCastException here even after all thirteen lookups succeed.
      return new ViewEquityDetailBinding((ConstraintLayout) rootView, ivPledgeIndicator,
          tvAvgPrice, tvAvgPriceValue, tvExchange, tvName, tvPrice, tvPriceValue, tvQuantity,
          tvSell, tvSold, tvSymbol, viewSeparator2, viewVerticalLine);
    }
    // id holds the last id assigned before the break. If view_separator2 is absent, for example,
    // the message names view_separator2, and the eleven views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
