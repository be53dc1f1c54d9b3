/*
 * Holds typed references to the views of the row_swp_confirmation layout, so callers can fill in
 * one SWP confirmation row without repeated findViewById calls. inflate builds the view tree from
 * the layout and hands it to bind. bind looks up each required child by ID inside the root, wraps
 * each included sub-layout in its own IncludePendingPaymentTvDropdownBinding, and passes
 * everything to the private constructor. All fields are final and set once, so an instance always
 * describes the one tree it was bound to. If a required view is absent, bind stops at the first
 * such view and throws a NullPointerException that names its resource.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Implementing ViewBinding lets generic code reach the inflated root through getRoot. Instances
 * come only from inflate or bind, because the constructor is private.
 */
public final class RowSwpConfirmationBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind passes the same object in again as container, so both fields
   * refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Found by ID inside the root like the other children, and typed as CardView to match the view
   * the layout declares.
   */
  @NonNull
  public final CardView currentSipCardContainer;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references together. For
   * example, hiding grpAmount hides its whole set of amount views in one call instead of one by
   * one.
   */
  @NonNull
  public final Group grpAmount;

  @NonNull
  public final Group grpBank;

  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpInstallments;

  @NonNull
  public final Group grpMode;

  @NonNull
  public final Group grpSwp;

  @NonNull
  public final Group grpSwpDate;

  @NonNull
  public final Group grpUnits;

  /**
   * Holds a child binding rather than a view. The included views are reached through it, and its
   * getRoot is the view found under il_amount_value.
   */
  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilAmountValue;

  /**
   * Unlike the other il* fields, this is a plain AppCompatTextView and not an include binding, so
   * bind stores the found view directly.
   */
  @NonNull
  public final AppCompatTextView ilBankValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilFolioValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilInstallmentValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilInvestmentValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilMfUnitsValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilModeValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilSwpDateValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilSwpValue;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBank;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvInstallment;

  @NonNull
  public final AppCompatTextView tvInvestment;

  @NonNull
  public final AppCompatTextView tvInvestmentAssociated;

  @NonNull
  public final AppCompatTextView tvMfUnits;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvSwpAmount;

  @NonNull
  public final AppCompatTextView tvSwpDate;

  /**
   * Held as plain View. bind only checks that each one exists and never casts it to anything
   * narrower.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine10;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  @NonNull
  public final View vLine8;

  @NonNull
  public final View vLine9;

  /**
   * Only stores references and does no lookup or null check of its own. bind is what ensures every
   * argument is non-null before calling it.
   */
  private RowSwpConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull ConstraintLayout container,
      @NonNull CardView currentSipCardContainer, @NonNull Group grpAmount, @NonNull Group grpBank,
      @NonNull Group grpFolio, @NonNull Group grpInstallments, @NonNull Group grpMode,
      @NonNull Group grpSwp, @NonNull Group grpSwpDate, @NonNull Group grpUnits,
      @NonNull IncludePendingPaymentTvDropdownBinding ilAmountValue,
      @NonNull AppCompatTextView ilBankValue, @NonNull IncludePendingPaymentTvDropdownBinding ilFolioValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilInstallmentValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilInvestmentValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilMfUnitsValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilModeValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilSwpDateValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilSwpValue,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvBank, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvInstallment, @NonNull AppCompatTextView tvInvestment,
      @NonNull AppCompatTextView tvInvestmentAssociated, @NonNull AppCompatTextView tvMfUnits,
      @NonNull AppCompatTextView tvMode, @NonNull AppCompatTextView tvSchemeName,
      @NonNull AppCompatTextView tvSwpAmount, @NonNull AppCompatTextView tvSwpDate,
      @NonNull View vLine1, @NonNull View vLine10, @NonNull View vLine3, @NonNull View vLine4,
      @NonNull View vLine5, @NonNull View vLine6, @NonNull View vLine7, @NonNull View vLine8,
      @NonNull View vLine9) {
    this.rootView = rootView;
    this.clInvestmentBasket = clInvestmentBasket;
    this.container = container;
    this.currentSipCardContainer = currentSipCardContainer;
    this.grpAmount = grpAmount;
    this.grpBank = grpBank;
    this.grpFolio = grpFolio;
    this.grpInstallments = grpInstallments;
    this.grpMode = grpMode;
    this.grpSwp = grpSwp;
    this.grpSwpDate = grpSwpDate;
    this.grpUnits = grpUnits;
    this.ilAmountValue = ilAmountValue;
    this.ilBankValue = ilBankValue;
    this.ilFolioValue = ilFolioValue;
    this.ilInstallmentValue = ilInstallmentValue;
    this.ilInvestmentValue = ilInvestmentValue;
    this.ilMfUnitsValue = ilMfUnitsValue;
    this.ilModeValue = ilModeValue;
    this.ilSwpDateValue = ilSwpDateValue;
    this.ilSwpValue = ilSwpValue;
    this.ivSchemeLogo = ivSchemeLogo;
    this.tvAmount = tvAmount;
    this.tvBank = tvBank;
    this.tvFolio = tvFolio;
    this.tvInstallment = tvInstallment;
    this.tvInvestment = tvInvestment;
    this.tvInvestmentAssociated = tvInvestmentAssociated;
    this.tvMfUnits = tvMfUnits;
    this.tvMode = tvMode;
    this.tvSchemeName = tvSchemeName;
    this.tvSwpAmount = tvSwpAmount;
    this.tvSwpDate = tvSwpDate;
    this.vLine1 = vLine1;
    this.vLine10 = vLine10;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
    this.vLine8 = vLine8;
    this.vLine9 = vLine9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as its root, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static RowSwpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses parent only to create the root's LayoutParams and does not
    // attach the view. Attaching happens explicitly below.
    View root = inflater.inflate(R.layout.row_swp_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. So if a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static RowSwpConfirmationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and can be turned into a message.
    int id;
    // Each failed lookup breaks out of this block, skips the return and falls through to the throw
    // at the end. Reaching the return therefore means every lookup succeeded.
    missingId: {
      id = R.id.cl_investment_basket;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches. That null is the only failure signal checked here.
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
        break missingId;
      }

      // Not looked up by ID: this is the root itself cast to ConstraintLayout. A root of another
      // type fails here with ClassCastException rather than the missing-view error, and only after
      // cl_investment_basket has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.current_sip_card_container;
      CardView currentSipCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentSipCardContainer == null) {
        break missingId;
      }

      id = R.id.grp_amount;
      Group grpAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpAmount == null) {
        break missingId;
      }

      id = R.id.grp_bank;
      Group grpBank = ViewBindings.findChildViewById(rootView, id);
      if (grpBank == null) {
        break missingId;
      }

      id = R.id.grp_folio;
      Group grpFolio = ViewBindings.findChildViewById(rootView, id);
      if (grpFolio == null) {
        break missingId;
      }

      id = R.id.grp_installments;
      Group grpInstallments = ViewBindings.findChildViewById(rootView, id);
      if (grpInstallments == null) {
        break missingId;
      }

      id = R.id.grp_mode;
      Group grpMode = ViewBindings.findChildViewById(rootView, id);
      if (grpMode == null) {
        break missingId;
      }

      id = R.id.grp_swp;
      Group grpSwp = ViewBindings.findChildViewById(rootView, id);
      if (grpSwp == null) {
        break missingId;
      }

      id = R.id.grp_swp_date;
      Group grpSwpDate = ViewBindings.findChildViewById(rootView, id);
      if (grpSwpDate == null) {
        break missingId;
      }

      id = R.id.grp_units;
      Group grpUnits = ViewBindings.findChildViewById(rootView, id);
      if (grpUnits == null) {
        break missingId;
      }

      id = R.id.il_amount_value;
      // Included layouts are first found as a plain View and then wrapped. The wrapper is what the
      // constructor receives, while this raw variable is used only for the null check and the bind
      // call.
      View ilAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (ilAmountValue == null) {
        break missingId;
      }
      // The sub-binding is built at this point, before the later lookups. It is therefore created
      // even if a later required view turns out to be missing and the whole bind throws.
      IncludePendingPaymentTvDropdownBinding binding_ilAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilAmountValue);

      id = R.id.il_bank_value;
      // Looked up directly as AppCompatTextView, matching its field type, with no wrapping step
      // like the neighbouring il* entries.
      AppCompatTextView ilBankValue = ViewBindings.findChildViewById(rootView, id);
      if (ilBankValue == null) {
        break missingId;
      }

      id = R.id.il_folio_value;
      View ilFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFolioValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilFolioValue = IncludePendingPaymentTvDropdownBinding.bind(ilFolioValue);

      id = R.id.il_installment_value;
      View ilInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (ilInstallmentValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilInstallmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInstallmentValue);

      id = R.id.il_investment_value;
      View ilInvestmentValue = ViewBindings.findChildViewById(rootView, id);
      if (ilInvestmentValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilInvestmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInvestmentValue);

      id = R.id.il_mf_units_value;
      View ilMfUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (ilMfUnitsValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilMfUnitsValue = IncludePendingPaymentTvDropdownBinding.bind(ilMfUnitsValue);

      id = R.id.il_mode_value;
      View ilModeValue = ViewBindings.findChildViewById(rootView, id);
      if (ilModeValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilModeValue = IncludePendingPaymentTvDropdownBinding.bind(ilModeValue);

      id = R.id.il_swp_date_value;
      View ilSwpDateValue = ViewBindings.findChildViewById(rootView, id);
      if (ilSwpDateValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilSwpDateValue = IncludePendingPaymentTvDropdownBinding.bind(ilSwpDateValue);

      id = R.id.il_swp_value;
      View ilSwpValue = ViewBindings.findChildViewById(rootView, id);
      if (ilSwpValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilSwpValue = IncludePendingPaymentTvDropdownBinding.bind(ilSwpValue);

      id = R.id.iv_scheme_logo;
      // The generic findChildViewById infers its return type from this assignment. If the view
      // found under this ID is of another class, the mismatch shows up as a ClassCastException,
      // not as a null.
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      AppCompatTextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_installment;
      AppCompatTextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallment == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      AppCompatTextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_investment_associated;
      AppCompatTextView tvInvestmentAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentAssociated == null) {
        break missingId;
      }

      id = R.id.tv_mf_units;
      AppCompatTextView tvMfUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvMfUnits == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_swp_amount;
      AppCompatTextView tvSwpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpAmount == null) {
        break missingId;
      }

      id = R.id.tv_swp_date;
      AppCompatTextView tvSwpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpDate == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the error names only the
      // first one reached. For example, if both v_line_1 and v_line_9 are absent, the message
      // names v_line_1.
      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_10;
      View vLine10 = ViewBindings.findChildViewById(rootView, id);
      if (vLine10 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line_4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_line_5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.v_line_6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.v_line_7;
      View vLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLine7 == null) {
        break missingId;
      }

      id = R.id.v_line_8;
      View vLine8 = ViewBindings.findChildViewById(rootView, id);
      if (vLine8 == null) {
        break missingId;
      }

      id = R.id.v_line_9;
      View vLine9 = ViewBindings.findChildViewById(rootView, id);
      if (vLine9 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so those two fields hold
      // the same object.
      return new RowSwpConfirmationBinding((ConstraintLayout) rootView, clInvestmentBasket,
          container, currentSipCardContainer, grpAmount, grpBank, grpFolio, grpInstallments,
          grpMode, grpSwp, grpSwpDate, grpUnits, binding_ilAmountValue, ilBankValue,
          binding_ilFolioValue, binding_ilInstallmentValue, binding_ilInvestmentValue,
          binding_ilMfUnitsValue, binding_ilModeValue, binding_ilSwpDateValue, binding_ilSwpValue,
          ivSchemeLogo, tvAmount, tvBank, tvFolio, tvInstallment, tvInvestment,
          tvInvestmentAssociated, tvMfUnits, tvMode, tvSchemeName, tvSwpAmount, tvSwpDate, vLine1,
          vLine10, vLine3, vLine4, vLine5, vLine6, vLine7, vLine8, vLine9);
    }
    // Reached only by a break. getResourceName turns the numeric ID held in id into its full
    // package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a mismatch between layout and binding fail at bind
    // time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
