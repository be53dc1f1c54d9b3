/*
 * Binds the top section of a buy/sell screen. It covers stock, company and investor names, last
 * traded price and change text, three plain TextViews in an exchange container, a buy/sell
 * checkbox with its two labels, and two guidelines. bind performs sixteen child lookups in a fixed
 * order and returns a binding only when every one is found; otherwise it throws with the first
 * absent id. Callers pass a view that is already inflated, and the returned fields are final and
 * non-null, so later code needs no null checks.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Suppresses the unchecked warning from findChildViewById, whose generic result is cast to each
 * declared field type when assigned.
 */
@SuppressWarnings("unchecked")
public final class IncludeBuySellTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bse, nse and nfo are declared as TextView rather than AppCompatTextView, so their lookups cast
   * to TextView. An AppCompatTextView in the layout still fits, because it extends TextView.
   */
  @NonNull
  public final TextView bse;

  @NonNull
  public final AppCompatCheckBox cbBuySell;

  /**
   * Nested containers are exposed as ConstraintLayout, so the layout must declare them as that
   * class or a subclass for the cast to hold.
   */
  @NonNull
  public final ConstraintLayout ctlStock;

  @NonNull
  public final ConstraintLayout exchangeContainer;

  /**
   * Guidelines draw nothing, but holding them as fields lets code move them at runtime, for
   * example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final TextView nfo;

  @NonNull
  public final TextView nse;

  @NonNull
  public final AppCompatTextView tvChangePercent;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvLtp;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvTypeBuy;

  @NonNull
  public final AppCompatTextView tvTypeSell;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Parameters follow alphabetical field order. Swapping two of the same type, such as tvTypeBuy
   * and tvTypeSell, would still compile but would wire the wrong views.
   */
  private IncludeBuySellTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bse,
      @NonNull AppCompatCheckBox cbBuySell, @NonNull ConstraintLayout ctlStock,
      @NonNull ConstraintLayout exchangeContainer, @NonNull Guideline horizontalGuideline,
      @NonNull TextView nfo, @NonNull TextView nse, @NonNull AppCompatTextView tvChangePercent,
      @NonNull AppCompatTextView tvCompanyName, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvInvestorName, @NonNull AppCompatTextView tvLtp,
      @NonNull AppCompatTextView tvStockName, @NonNull AppCompatTextView tvTypeBuy,
      @NonNull AppCompatTextView tvTypeSell, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bse = bse;
    this.cbBuySell = cbBuySell;
    this.ctlStock = ctlStock;
    this.exchangeContainer = exchangeContainer;
    this.horizontalGuideline = horizontalGuideline;
    this.nfo = nfo;
    this.nse = nse;
    this.tvChangePercent = tvChangePercent;
    this.tvCompanyName = tvCompanyName;
    this.tvExchange = tvExchange;
    this.tvInvestorName = tvInvestorName;
    this.tvLtp = tvLtp;
    this.tvStockName = tvStockName;
    this.tvTypeBuy = tvTypeBuy;
    this.tvTypeSell = tvTypeSell;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBuySellTopViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so if both nse and tv_ltp are absent the message
      // names nse.
      id = R.id.bse;
      TextView bse = ViewBindings.findChildViewById(rootView, id);
      if (bse == null) {
        break missingId;
      }

      id = R.id.cb_buy_sell;
      AppCompatCheckBox cbBuySell = ViewBindings.findChildViewById(rootView, id);
      if (cbBuySell == null) {
        break missingId;
      }

      id = R.id.ctl_stock;
      ConstraintLayout ctlStock = ViewBindings.findChildViewById(rootView, id);
      if (ctlStock == null) {
        break missingId;
      }

      id = R.id.exchange_container;
      ConstraintLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.nfo;
      TextView nfo = ViewBindings.findChildViewById(rootView, id);
      if (nfo == null) {
        break missingId;
      }

      id = R.id.nse;
      TextView nse = ViewBindings.findChildViewById(rootView, id);
      if (nse == null) {
        break missingId;
      }

      id = R.id.tv_change_percent;
      AppCompatTextView tvChangePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePercent == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      AppCompatTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_investor_name;
      AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      id = R.id.tv_ltp;
      AppCompatTextView tvLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvLtp == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_type_buy;
      AppCompatTextView tvTypeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBuy == null) {
        break missingId;
      }

      id = R.id.tv_type_sell;
      AppCompatTextView tvTypeSell = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSell == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast comes last, so a root of the
      // wrong type throws ClassCastException only when the children are present.
      return new IncludeBuySellTopViewBinding((ConstraintLayout) rootView, bse, cbBuySell, ctlStock,
          exchangeContainer, horizontalGuideline, nfo, nse, tvChangePercent, tvCompanyName,
          tvExchange, tvInvestorName, tvLtp, tvStockName, tvTypeBuy, tvTypeSell,
          verticalGuideline);
    }
    // id holds the last id tried. For example, if only vertical_guideline is absent, fifteen
    // lookups pass and the message names vertical_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
