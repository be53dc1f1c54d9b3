/*
 * Binds the eq_stock_sip_frequency_card layout, a CardView root holding a RadioGroup, three radio
 * buttons and six text views, to typed fields. There is no inflate method: instances come from
 * calling bind on an already inflated view, as EqCreatestockSipfragmentBinding.bind does with the
 * view under ll_mode_date. bind resolves ten required children in order. It throws
 * NullPointerException naming the first missing one, or otherwise returns them together with the
 * root.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EqStockSipFrequencyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatRadioButton rbModeDaily;

  @NonNull
  public final AppCompatRadioButton rbModeMonthly;

  @NonNull
  public final AppCompatRadioButton rbModeWeekly;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final CardView schemeCardLayout;

  @NonNull
  public final AppCompatTextView tvAllDay;

  @NonNull
  public final AppCompatTextView tvDateInfoMessage;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvMonthly;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvWeekly;

  private EqStockSipFrequencyCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatRadioButton rbModeDaily, @NonNull AppCompatRadioButton rbModeMonthly,
      @NonNull AppCompatRadioButton rbModeWeekly, @NonNull RadioGroup rgMode,
      @NonNull CardView schemeCardLayout, @NonNull AppCompatTextView tvAllDay,
      @NonNull AppCompatTextView tvDateInfoMessage, @NonNull AppCompatTextView tvMode,
      @NonNull AppCompatTextView tvMonthly, @NonNull AppCompatTextView tvStartDate,
      @NonNull AppCompatTextView tvWeekly) {
    this.rootView = rootView;
    this.rbModeDaily = rbModeDaily;
    this.rbModeMonthly = rbModeMonthly;
    this.rbModeWeekly = rbModeWeekly;
    this.rgMode = rgMode;
    this.schemeCardLayout = schemeCardLayout;
    this.tvAllDay = tvAllDay;
    this.tvDateInfoMessage = tvDateInfoMessage;
    this.tvMode = tvMode;
    this.tvMonthly = tvMonthly;
    this.tvStartDate = tvStartDate;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EqStockSipFrequencyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The three radio buttons and the RadioGroup are looked up separately, and bind does not
      // check that the buttons sit inside the group.
      id = R.id.rb_mode_daily;
      AppCompatRadioButton rbModeDaily = ViewBindings.findChildViewById(rootView, id);
      if (rbModeDaily == null) {
        break missingId;
      }

      id = R.id.rb_mode_monthly;
      AppCompatRadioButton rbModeMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbModeMonthly == null) {
        break missingId;
      }

      id = R.id.rb_mode_weekly;
      AppCompatRadioButton rbModeWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rbModeWeekly == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      // The root cast sits between lookups: if any of the first four ids is missing, the
      // NullPointerException comes first; only once they resolve can a root that is not a CardView
      // raise ClassCastException here.
      CardView schemeCardLayout = (CardView) rootView;

      id = R.id.tv_all_day;
      AppCompatTextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_date_info_message;
      AppCompatTextView tvDateInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDateInfoMessage == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      AppCompatTextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      // tv_start_date also appears in EqDayDateSelectionBottomsheetBinding, but each class
      // searches only under the root it is given.
      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      AppCompatTextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      // rootView and schemeCardLayout receive the same object; this second cast cannot fail once
      // the cast above has passed.
      return new EqStockSipFrequencyCardBinding((CardView) rootView, rbModeDaily, rbModeMonthly,
          rbModeWeekly, rgMode, schemeCardLayout, tvAllDay, tvDateInfoMessage, tvMode, tvMonthly,
          tvStartDate, tvWeekly);
    }
    // e.g. a layout lacking tv_weekly but holding every earlier id produces a message ending in
    // :id/tv_weekly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
