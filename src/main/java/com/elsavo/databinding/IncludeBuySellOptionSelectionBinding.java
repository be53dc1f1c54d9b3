/*
 * Binds a buy/sell choice made of a checkbox and two text labels inside a ConstraintLayout. bind
 * looks up each view once and fails fast with the missing id, so all three fields of a returned
 * instance are non-null. The checkbox and labels are exposed separately, and the binding links no
 * state between them.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Suppresses the unchecked warning raised by the generic return of findChildViewById, whose result
 * is cast to each field's type at assignment.
 */
@SuppressWarnings("unchecked")
public final class IncludeBuySellOptionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbBuySell;

  @NonNull
  public final AppCompatTextView tvTypeBuy;

  @NonNull
  public final AppCompatTextView tvTypeSell;

  private IncludeBuySellOptionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbBuySell, @NonNull AppCompatTextView tvTypeBuy,
      @NonNull AppCompatTextView tvTypeSell) {
    this.rootView = rootView;
    this.cbBuySell = cbBuySell;
    this.tvTypeBuy = tvTypeBuy;
    this.tvTypeSell = tvTypeSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBuySellOptionSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // A view found under cb_buy_sell that is not an AppCompatCheckBox fails with
      // ClassCastException here, not with the missing-view message.
      id = R.id.cb_buy_sell;
      AppCompatCheckBox cbBuySell = ViewBindings.findChildViewById(rootView, id);
      if (cbBuySell == null) {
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

      return new IncludeBuySellOptionSelectionBinding((ConstraintLayout) rootView, cbBuySell,
          tvTypeBuy, tvTypeSell);
    }
    // id holds whichever lookup failed last; for example, if only tv_type_sell is absent, the
    // message names tv_type_sell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
