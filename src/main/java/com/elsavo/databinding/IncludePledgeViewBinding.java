/*
 * Binds a ConstraintLayout-rooted pledge row: four label/value pairs of text views for collateral
 * margin, haircut, pledge quantity and stock, plus a CustomQuantityView. bind resolves these nine
 * children by id in a fixed order and constructs the holder only once each one is non-null.
 * Otherwise it throws with the resource name of the first missing id. There is no inflate method,
 * so the caller must already hold the inflated view.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.CustomQuantityView;

/**
 * Every public field is final and set once in the constructor, so a binding never changes which
 * views it points to; callers change the views' contents, not the fields.
 */
public final class IncludePledgeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCollateralMargin;

  @NonNull
  public final AppCompatTextView tvCollateralMarginValue;

  @NonNull
  public final AppCompatTextView tvHaircut;

  @NonNull
  public final AppCompatTextView tvHaircutValue;

  @NonNull
  public final AppCompatTextView tvPledgeQty;

  @NonNull
  public final AppCompatTextView tvPledgeQtyValue;

  @NonNull
  public final AppCompatTextView tvStock;

  @NonNull
  public final AppCompatTextView tvStockValue;

  /**
   * findChildViewById's result is assigned to this type without a check, so a view of another
   * class under view_quantity would make bind throw ClassCastException.
   */
  @NonNull
  public final CustomQuantityView viewQuantity;

  /**
   * Private; instances come only from bind, after all nine lookups have returned non-null.
   */
  private IncludePledgeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCollateralMargin,
      @NonNull AppCompatTextView tvCollateralMarginValue, @NonNull AppCompatTextView tvHaircut,
      @NonNull AppCompatTextView tvHaircutValue, @NonNull AppCompatTextView tvPledgeQty,
      @NonNull AppCompatTextView tvPledgeQtyValue, @NonNull AppCompatTextView tvStock,
      @NonNull AppCompatTextView tvStockValue, @NonNull CustomQuantityView viewQuantity) {
    this.rootView = rootView;
    this.tvCollateralMargin = tvCollateralMargin;
    this.tvCollateralMarginValue = tvCollateralMarginValue;
    this.tvHaircut = tvHaircut;
    this.tvHaircutValue = tvHaircutValue;
    this.tvPledgeQty = tvPledgeQty;
    this.tvPledgeQtyValue = tvPledgeQtyValue;
    this.tvStock = tvStock;
    this.tvStockValue = tvStockValue;
    this.viewQuantity = viewQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePledgeViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each label is looked up before its value, in the order collateral margin, haircut, pledge
      // quantity, stock, then the quantity view; if both tv_haircut and tv_stock are absent, the
      // error names tv_haircut.
      id = R.id.tv_collateral_margin;
      AppCompatTextView tvCollateralMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralMargin == null) {
        break missingId;
      }

      id = R.id.tv_collateral_margin_value;
      AppCompatTextView tvCollateralMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_haircut;
      AppCompatTextView tvHaircut = ViewBindings.findChildViewById(rootView, id);
      if (tvHaircut == null) {
        break missingId;
      }

      id = R.id.tv_haircut_value;
      AppCompatTextView tvHaircutValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHaircutValue == null) {
        break missingId;
      }

      id = R.id.tv_pledge_qty;
      AppCompatTextView tvPledgeQty = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeQty == null) {
        break missingId;
      }

      id = R.id.tv_pledge_qty_value;
      AppCompatTextView tvPledgeQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeQtyValue == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppCompatTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_value;
      AppCompatTextView tvStockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockValue == null) {
        break missingId;
      }

      id = R.id.view_quantity;
      CustomQuantityView viewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantity == null) {
        break missingId;
      }

      // The root is cast here, after all nine lookups, so a missing child is reported before a
      // root of the wrong type would fail.
      return new IncludePledgeViewBinding((ConstraintLayout) rootView, tvCollateralMargin,
          tvCollateralMarginValue, tvHaircut, tvHaircutValue, tvPledgeQty, tvPledgeQtyValue,
          tvStock, tvStockValue, viewQuantity);
    }
    // id still holds the id of the lookup that returned null, because each step assigns it just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
