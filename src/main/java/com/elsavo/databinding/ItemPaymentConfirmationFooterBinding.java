/*
 * Binds the payment confirmation footer, a ConstraintLayout holding a terms checkbox, two basket
 * sections, a total-amount card with an included dropdown, a payment-mode card with two radio
 * buttons, and several text views. inflate builds the item_payment_confirmation_footer tree,
 * optionally adds it to the parent, and passes it to bind. bind resolves fourteen children by id
 * in a fixed order. It either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find. Because every field is final and set only in the private
 * constructor, no partially bound instance can be observed.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemPaymentConfirmationFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMfTc;

  @NonNull
  public final ConstraintLayout clInvestmentBasket3;

  @NonNull
  public final ConstraintLayout clInvestmentBasket4;

  /**
   * Holds the binding of the included layout rather than its root view, so code reaches the
   * include's children through it.
   */
  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilTotalAmountValue;

  /**
   * mfCheque and mfOnlinePayment are held as plain RadioButton fields; which one is checked is
   * read from the views themselves and not tracked by this class.
   */
  @NonNull
  public final RadioButton mfCheque;

  @NonNull
  public final RadioButton mfOnlinePayment;

  @NonNull
  public final CardView modePaymentLayout;

  @NonNull
  public final CardView totalAmountLayout;

  @NonNull
  public final AppCompatTextView tvInvestmentAssociated;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvNewSipWarningMessage;

  @NonNull
  public final AppCompatTextView tvSebiText;

  @NonNull
  public final AppCompatTextView tvTermsConditions;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  private ItemPaymentConfirmationFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbMfTc, @NonNull ConstraintLayout clInvestmentBasket3,
      @NonNull ConstraintLayout clInvestmentBasket4,
      @NonNull IncludePendingPaymentTvDropdownBinding ilTotalAmountValue,
      @NonNull RadioButton mfCheque, @NonNull RadioButton mfOnlinePayment,
      @NonNull CardView modePaymentLayout, @NonNull CardView totalAmountLayout,
      @NonNull AppCompatTextView tvInvestmentAssociated, @NonNull AppCompatTextView tvMode,
      @NonNull AppCompatTextView tvNewSipWarningMessage, @NonNull AppCompatTextView tvSebiText,
      @NonNull AppCompatTextView tvTermsConditions, @NonNull AppCompatTextView tvTotalAmount) {
    this.rootView = rootView;
    this.cbMfTc = cbMfTc;
    this.clInvestmentBasket3 = clInvestmentBasket3;
    this.clInvestmentBasket4 = clInvestmentBasket4;
    this.ilTotalAmountValue = ilTotalAmountValue;
    this.mfCheque = mfCheque;
    this.mfOnlinePayment = mfOnlinePayment;
    this.modePaymentLayout = modePaymentLayout;
    this.totalAmountLayout = totalAmountLayout;
    this.tvInvestmentAssociated = tvInvestmentAssociated;
    this.tvMode = tvMode;
    this.tvNewSipWarningMessage = tvNewSipWarningMessage;
    this.tvSebiText = tvSebiText;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentConfirmationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent lets the root receive layout
    // params matching parent. The view is added only when attachToParent is true, and bind then
    // runs on the root whether it was attached or not.
    View root = inflater.inflate(R.layout.item_payment_confirmation_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes id before calling findChildViewById, so the shared id variable always names
   * the lookup in progress. A null result breaks out of the labeled block, skipping every later
   * lookup and the constructor.
   */
  @NonNull
  public static ItemPaymentConfirmationFooterBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cb_mf_tc;
      AppCompatCheckBox cbMfTc = ViewBindings.findChildViewById(rootView, id);
      if (cbMfTc == null) {
        break missingId;
      }

      id = R.id.cl_investment_basket_3;
      ConstraintLayout clInvestmentBasket3 = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket3 == null) {
        break missingId;
      }

      id = R.id.cl_investment_basket_4;
      ConstraintLayout clInvestmentBasket4 = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket4 == null) {
        break missingId;
      }

      id = R.id.il_total_amount_value;
      View ilTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (ilTotalAmountValue == null) {
        break missingId;
      }
      // The include is checked for presence first and only then bound, so a missing include root
      // is reported by this method's own message with il_total_amount_value as the name.
      IncludePendingPaymentTvDropdownBinding binding_ilTotalAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilTotalAmountValue);

      id = R.id.mf_cheque;
      RadioButton mfCheque = ViewBindings.findChildViewById(rootView, id);
      if (mfCheque == null) {
        break missingId;
      }

      id = R.id.mf_online_payment;
      RadioButton mfOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (mfOnlinePayment == null) {
        break missingId;
      }

      id = R.id.mode_payment_layout;
      CardView modePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (modePaymentLayout == null) {
        break missingId;
      }

      id = R.id.total_amount_layout;
      CardView totalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLayout == null) {
        break missingId;
      }

      id = R.id.tv_investment_associated;
      AppCompatTextView tvInvestmentAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentAssociated == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_new_sip_warning_message;
      AppCompatTextView tvNewSipWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSipWarningMessage == null) {
        break missingId;
      }

      id = R.id.tv_sebi_text;
      AppCompatTextView tvSebiText = ViewBindings.findChildViewById(rootView, id);
      if (tvSebiText == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      AppCompatTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root is cast to ConstraintLayout
      // here, so a different root type fails with ClassCastException even though every child was
      // found.
      return new ItemPaymentConfirmationFooterBinding((ConstraintLayout) rootView, cbMfTc,
          clInvestmentBasket3, clInvestmentBasket4, binding_ilTotalAmountValue, mfCheque,
          mfOnlinePayment, modePaymentLayout, totalAmountLayout, tvInvestmentAssociated, tvMode,
          tvNewSipWarningMessage, tvSebiText, tvTermsConditions, tvTotalAmount);
    }
    // If the layout lacks tv_mode, the nine lookups before it succeed and id still holds
    // R.id.tv_mode. getResourceName then turns that id into the full resource name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
