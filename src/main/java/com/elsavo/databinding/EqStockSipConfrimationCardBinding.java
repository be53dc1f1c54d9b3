/*
 * Binds the eq_stock_sip_confrimation_card layout, which combines four included sub-layouts with a
 * divider and two text views under a ConstraintLayout root. bind resolves each child id in order,
 * and for each include it calls the nested binding's bind on the view it found. A failure can
 * therefore come from a nested check as well as from this one. The first absent id ends bind with
 * a NullPointerException naming it; otherwise the returned instance holds the views and nested
 * bindings together. inflate feeds a freshly inflated root to bind.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EqStockSipConfrimationCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirmCard;

  @NonNull
  public final View divider1;

  @NonNull
  public final IncludeStockSipConfrimationAmountViewBinding ilAmount;

  @NonNull
  public final IncludeCreateStockSipLtpBinding ilLtp;

  @NonNull
  public final IncludeStocksipConfrimationNoOfInstallmentBinding ilNoInstallment;

  @NonNull
  public final IncludeStocksipConfrimationQtyCardBinding ilQty;

  @NonNull
  public final AppCompatTextView tvExchangeName;

  @NonNull
  public final AppCompatTextView tvStockName;

  private EqStockSipConfrimationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirmCard, @NonNull View divider1,
      @NonNull IncludeStockSipConfrimationAmountViewBinding ilAmount,
      @NonNull IncludeCreateStockSipLtpBinding ilLtp,
      @NonNull IncludeStocksipConfrimationNoOfInstallmentBinding ilNoInstallment,
      @NonNull IncludeStocksipConfrimationQtyCardBinding ilQty,
      @NonNull AppCompatTextView tvExchangeName, @NonNull AppCompatTextView tvStockName) {
    this.rootView = rootView;
    this.clConfirmCard = clConfirmCard;
    this.divider1 = divider1;
    this.ilAmount = ilAmount;
    this.ilLtp = ilLtp;
    this.ilNoInstallment = ilNoInstallment;
    this.ilQty = ilQty;
    this.tvExchangeName = tvExchangeName;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqStockSipConfrimationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams; passing attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.eq_stock_sip_confrimation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqStockSipConfrimationCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      ConstraintLayout clConfirmCard = (ConstraintLayout) rootView;

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.il_amount;
      // Fetched as a plain View and handed to the nested binding's bind below.
      View ilAmount = ViewBindings.findChildViewById(rootView, id);
      if (ilAmount == null) {
        break missingId;
      }
      IncludeStockSipConfrimationAmountViewBinding binding_ilAmount = IncludeStockSipConfrimationAmountViewBinding.bind(ilAmount);

      id = R.id.il_ltp;
      View ilLtp = ViewBindings.findChildViewById(rootView, id);
      if (ilLtp == null) {
        break missingId;
      }
      IncludeCreateStockSipLtpBinding binding_ilLtp = IncludeCreateStockSipLtpBinding.bind(ilLtp);

      id = R.id.il_no_installment;
      View ilNoInstallment = ViewBindings.findChildViewById(rootView, id);
      if (ilNoInstallment == null) {
        break missingId;
      }
      IncludeStocksipConfrimationNoOfInstallmentBinding binding_ilNoInstallment = IncludeStocksipConfrimationNoOfInstallmentBinding.bind(ilNoInstallment);

      id = R.id.il_qty;
      View ilQty = ViewBindings.findChildViewById(rootView, id);
      if (ilQty == null) {
        break missingId;
      }
      IncludeStocksipConfrimationQtyCardBinding binding_ilQty = IncludeStocksipConfrimationQtyCardBinding.bind(ilQty);

      id = R.id.tv_exchange_name;
      AppCompatTextView tvExchangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeName == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // Reached only after all seven ids resolve and four nested bindings are built; e.g. if
      // il_qty and tv_stock_name are both missing, bind stops at il_qty and reports only that one.
      return new EqStockSipConfrimationCardBinding((ConstraintLayout) rootView, clConfirmCard,
          divider1, binding_ilAmount, binding_ilLtp, binding_ilNoInstallment, binding_ilQty,
          tvExchangeName, tvStockName);
    }
    // id holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
