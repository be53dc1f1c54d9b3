/*
 * Wraps an already inflated ConstraintLayout, fourteen text views and two plain separator views
 * found beneath it, and exposes each as a final public field. bind runs sixteen lookups in a fixed
 * order and, only if every one succeeds, passes the views to the private constructor in the same
 * order. getRoot returns the root for placing on screen. There is no inflate method, so the caller
 * supplies the view tree.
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
 * Every reference is set once in the constructor and none can be reassigned, so a binding stays
 * tied to the one tree it was bound from.
 */
public final class ViewHorizontalDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBuyDate;

  @NonNull
  public final AppCompatTextView tvBuyDateValue;

  @NonNull
  public final AppCompatTextView tvBuyPrice;

  @NonNull
  public final AppCompatTextView tvBuyPriceValue;

  @NonNull
  public final AppCompatTextView tvDayPl;

  @NonNull
  public final AppCompatTextView tvDayPlValue;

  @NonNull
  public final AppCompatTextView tvLotSize;

  @NonNull
  public final AppCompatTextView tvMtfHistory;

  @NonNull
  public final AppCompatTextView tvPl;

  @NonNull
  public final AppCompatTextView tvPlValue;

  @NonNull
  public final AppCompatTextView tvStoploss;

  @NonNull
  public final AppCompatTextView tvStoplossValue;

  @NonNull
  public final AppCompatTextView tvTarget;

  @NonNull
  public final AppCompatTextView tvTargetValue;

  /**
   * Typed as plain View, so the lookup result needs no narrower class and callers get only View
   * methods.
   */
  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ViewHorizontalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBuyDate, @NonNull AppCompatTextView tvBuyDateValue,
      @NonNull AppCompatTextView tvBuyPrice, @NonNull AppCompatTextView tvBuyPriceValue,
      @NonNull AppCompatTextView tvDayPl, @NonNull AppCompatTextView tvDayPlValue,
      @NonNull AppCompatTextView tvLotSize, @NonNull AppCompatTextView tvMtfHistory,
      @NonNull AppCompatTextView tvPl, @NonNull AppCompatTextView tvPlValue,
      @NonNull AppCompatTextView tvStoploss, @NonNull AppCompatTextView tvStoplossValue,
      @NonNull AppCompatTextView tvTarget, @NonNull AppCompatTextView tvTargetValue,
      @NonNull View viewSeparator2, @NonNull View viewSeparator3) {
    this.rootView = rootView;
    this.tvBuyDate = tvBuyDate;
    this.tvBuyDateValue = tvBuyDateValue;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyPriceValue = tvBuyPriceValue;
    this.tvDayPl = tvDayPl;
    this.tvDayPlValue = tvDayPlValue;
    this.tvLotSize = tvLotSize;
    this.tvMtfHistory = tvMtfHistory;
    this.tvPl = tvPl;
    this.tvPlValue = tvPlValue;
    this.tvStoploss = tvStoploss;
    this.tvStoplossValue = tvStoplossValue;
    this.tvTarget = tvTarget;
    this.tvTargetValue = tvTargetValue;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All sixteen IDs must resolve under rootView, and none is optional, so a tree lacking any one
   * of them cannot be bound with this class.
   */
  @NonNull
  public static ViewHorizontalDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.tv_Buy_Date;
      // Assigning to AppCompatTextView casts the lookup result, so a view of another class at this
      // ID throws ClassCastException here instead of breaking out to the missing-ID message.
      AppCompatTextView tvBuyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDate == null) {
        break missingId;
      }

      id = R.id.tv_Buy_Date_Value;
      AppCompatTextView tvBuyDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDateValue == null) {
        break missingId;
      }

      id = R.id.tv_Buy_Price;
      AppCompatTextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_Buy_Price_Value;
      AppCompatTextView tvBuyPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_day_pl;
      AppCompatTextView tvDayPl = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPl == null) {
        break missingId;
      }

      id = R.id.tv_day_Pl_Value;
      AppCompatTextView tvDayPlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPlValue == null) {
        break missingId;
      }

      id = R.id.tv_Lot_Size;
      AppCompatTextView tvLotSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLotSize == null) {
        break missingId;
      }

      id = R.id.tv_mtf_history;
      AppCompatTextView tvMtfHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMtfHistory == null) {
        break missingId;
      }

      id = R.id.tv_pl;
      AppCompatTextView tvPl = ViewBindings.findChildViewById(rootView, id);
      if (tvPl == null) {
        break missingId;
      }

      id = R.id.tv_pl_value;
      AppCompatTextView tvPlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlValue == null) {
        break missingId;
      }

      id = R.id.tv_Stoploss;
      AppCompatTextView tvStoploss = ViewBindings.findChildViewById(rootView, id);
      if (tvStoploss == null) {
        break missingId;
      }

      id = R.id.tv_Stoploss_Value;
      AppCompatTextView tvStoplossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStoplossValue == null) {
        break missingId;
      }

      id = R.id.tv_Target;
      AppCompatTextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_Target_Value;
      AppCompatTextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      // The separators are looked up last, so a tree missing both a text view and a separator
      // reports the text view.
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

      // Argument order must match the constructor's parameters. Fourteen of them share the type
      // AppCompatTextView, so swapping two would still compile and would put views in the wrong
      // fields.
      return new ViewHorizontalDetailBinding((ConstraintLayout) rootView, tvBuyDate,
          tvBuyDateValue, tvBuyPrice, tvBuyPriceValue, tvDayPl, tvDayPlValue, tvLotSize,
          tvMtfHistory, tvPl, tvPlValue, tvStoploss, tvStoplossValue, tvTarget, tvTargetValue,
          viewSeparator2, viewSeparator3);
    }
    // id holds the value set just before the failing lookup. For example, for a tree that lacks
    // only tv_Stoploss, the ten earlier lookups succeed and the message names tv_Stoploss, while
    // the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
