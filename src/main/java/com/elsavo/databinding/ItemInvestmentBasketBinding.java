/*
 * Maps the views of one investment basket item layout onto typed final fields, so callers can
 * reach each view without repeated lookups. The static bind method is the only entry point. It
 * takes an inflated root, finds every required child by resource id in a fixed order, wraps each
 * included sub-layout in its own binding type, and passes all results to the private constructor.
 * If any required child is absent, bind stops at the first missing id and throws a
 * NullPointerException naming that id's resource. Once built, the object only holds references and
 * never looks views up again, so each field stays tied to the view instance that existed at bind
 * time.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountView;

public final class ItemInvestmentBasketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface expects. bind
   * fills it with the same object it casts into clInvestmentBasket, so both names point to one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so this field and getRoot
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  /**
   * The seven Group fields are ConstraintLayout Groups. Setting visibility on a Group applies it
   * to every view the Group references, so one call can show or hide a whole section of the item.
   */
  @NonNull
  public final Group grpAlertSipDate;

  @NonNull
  public final Group grpDividend;

  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpMandate;

  @NonNull
  public final Group grpRedemptionBank;

  @NonNull
  public final Group grpSipAmount;

  @NonNull
  public final Group grpSipType;

  /**
   * Fields typed as Include...Binding hold a nested binding built over an included sub-layout's
   * root. Their inner views are reached through that nested object rather than through this one.
   */
  @NonNull
  public final IncludeAlertSipDateViewBinding ilAlertSipDateView;

  /**
   * Four fields share IncludeTextviewDropdownBinding, each a separate instance bound to a
   * different included view, so changing one does not touch the other three.
   */
  @NonNull
  public final IncludeTextviewDropdownBinding ilDividendTypeValue;

  @NonNull
  public final IncludeFlexiSipViewBinding ilFlexiSip;

  @NonNull
  public final IncludeTextviewDropdownBinding ilFolioValue;

  @NonNull
  public final IncludeViewInvestmentTypeToggleBinding ilInvestmentType;

  @NonNull
  public final IncludeTextviewDropdownBinding ilMandateValue;

  @NonNull
  public final IncludeTextviewDropdownBinding ilRedemptionBankValue;

  @NonNull
  public final IncludeRegularSipViewBinding ilRegularSipDate;

  @NonNull
  public final IncludeStepUpSipBinding ilStepupSip;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIncreaseSipInfo;

  @NonNull
  public final AppCompatImageView ivInvestedScheme;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  /**
   * Typed as AppCompatCheckBox, so the view at this id in the layout must be one, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox rbIncreaseSipBy;

  @NonNull
  public final AppCompatTextView tvAlertMandatFirst;

  @NonNull
  public final AppCompatTextView tvAlertSipDate;

  @NonNull
  public final AppCompatTextView tvAlertSipDateValue;

  @NonNull
  public final AppCompatTextView tvDividendType;

  @NonNull
  public final AppCompatTextView tvErrorMandate;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvInvestmentType;

  @NonNull
  public final AppCompatTextView tvInvestmentTypeValue;

  @NonNull
  public final AppCompatTextView tvMandate;

  @NonNull
  public final AppCompatTextView tvMandateAvailableAmount;

  @NonNull
  public final AppCompatTextView tvPortfolioName;

  @NonNull
  public final AppCompatTextView tvRedemptionBank;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvSipAmount;

  @NonNull
  public final AppCompatTextView tvSipType;

  @NonNull
  public final AppCompatTextView tvSipTypeValue;

  /**
   * vLine1 through vLine7 are plain Views held only by reference; nothing in this class reads or
   * changes them after binding.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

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

  /**
   * bind only requires a view of type AmountView at view_scheme_amount; this class adds no
   * behaviour of its own to it.
   */
  @NonNull
  public final AmountView viewSchemeAmount;

  private ItemInvestmentBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull Group grpAlertSipDate,
      @NonNull Group grpDividend, @NonNull Group grpFolio, @NonNull Group grpMandate,
      @NonNull Group grpRedemptionBank, @NonNull Group grpSipAmount, @NonNull Group grpSipType,
      @NonNull IncludeAlertSipDateViewBinding ilAlertSipDateView,
      @NonNull IncludeTextviewDropdownBinding ilDividendTypeValue,
      @NonNull IncludeFlexiSipViewBinding ilFlexiSip,
      @NonNull IncludeTextviewDropdownBinding ilFolioValue,
      @NonNull IncludeViewInvestmentTypeToggleBinding ilInvestmentType,
      @NonNull IncludeTextviewDropdownBinding ilMandateValue,
      @NonNull IncludeTextviewDropdownBinding ilRedemptionBankValue,
      @NonNull IncludeRegularSipViewBinding ilRegularSipDate,
      @NonNull IncludeStepUpSipBinding ilStepupSip, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIncreaseSipInfo, @NonNull AppCompatImageView ivInvestedScheme,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull AppCompatCheckBox rbIncreaseSipBy,
      @NonNull AppCompatTextView tvAlertMandatFirst, @NonNull AppCompatTextView tvAlertSipDate,
      @NonNull AppCompatTextView tvAlertSipDateValue, @NonNull AppCompatTextView tvDividendType,
      @NonNull AppCompatTextView tvErrorMandate, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvInvestmentType,
      @NonNull AppCompatTextView tvInvestmentTypeValue, @NonNull AppCompatTextView tvMandate,
      @NonNull AppCompatTextView tvMandateAvailableAmount, @NonNull AppCompatTextView tvPortfolioName,
      @NonNull AppCompatTextView tvRedemptionBank, @NonNull AppCompatTextView tvSchemeName,
      @NonNull AppCompatTextView tvSipAmount, @NonNull AppCompatTextView tvSipType,
      @NonNull AppCompatTextView tvSipTypeValue, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6,
      @NonNull View vLine7, @NonNull AmountView viewSchemeAmount) {
    // Plain field assignments with no checks; each field refers to the very view or nested binding
    // passed in, not a copy of it.
    this.rootView = rootView;
    this.clInvestmentBasket = clInvestmentBasket;
    this.grpAlertSipDate = grpAlertSipDate;
    this.grpDividend = grpDividend;
    this.grpFolio = grpFolio;
    this.grpMandate = grpMandate;
    this.grpRedemptionBank = grpRedemptionBank;
    this.grpSipAmount = grpSipAmount;
    this.grpSipType = grpSipType;
    this.ilAlertSipDateView = ilAlertSipDateView;
    this.ilDividendTypeValue = ilDividendTypeValue;
    this.ilFlexiSip = ilFlexiSip;
    this.ilFolioValue = ilFolioValue;
    this.ilInvestmentType = ilInvestmentType;
    this.ilMandateValue = ilMandateValue;
    this.ilRedemptionBankValue = ilRedemptionBankValue;
    this.ilRegularSipDate = ilRegularSipDate;
    this.ilStepupSip = ilStepupSip;
    this.ivClose = ivClose;
    this.ivIncreaseSipInfo = ivIncreaseSipInfo;
    this.ivInvestedScheme = ivInvestedScheme;
    this.ivSchemeLogo = ivSchemeLogo;
    this.rbIncreaseSipBy = rbIncreaseSipBy;
    this.tvAlertMandatFirst = tvAlertMandatFirst;
    this.tvAlertSipDate = tvAlertSipDate;
    this.tvAlertSipDateValue = tvAlertSipDateValue;
    this.tvDividendType = tvDividendType;
    this.tvErrorMandate = tvErrorMandate;
    this.tvFolio = tvFolio;
    this.tvInvestmentType = tvInvestmentType;
    this.tvInvestmentTypeValue = tvInvestmentTypeValue;
    this.tvMandate = tvMandate;
    this.tvMandateAvailableAmount = tvMandateAvailableAmount;
    this.tvPortfolioName = tvPortfolioName;
    this.tvRedemptionBank = tvRedemptionBank;
    this.tvSchemeName = tvSchemeName;
    this.tvSipAmount = tvSipAmount;
    this.tvSipType = tvSipType;
    this.tvSipTypeValue = tvSipTypeValue;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
    this.viewSchemeAmount = viewSchemeAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that was passed to bind, which is also the object
    // held in clInvestmentBasket.
    return rootView;
  }

  /**
   * Expects the inflated root of this item's layout. Lookups run top to bottom in declaration
   * order, so when several views are absent, the error names only the first one reached. On
   * success every field of the result is non-null.
   */
  @NonNull
  public static ItemInvestmentBasketBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // Labeled block: a successful pass reaches the return at its end, so code after the block runs
    // only after a break, with id still holding the id that was not found.
    missingId: {
      // The cast comes first, before any lookup, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view error.
      ConstraintLayout clInvestmentBasket = (ConstraintLayout) rootView;

      // id is set before each lookup so that, on a break, it names the view just searched. For
      // example, if grp_dividend is absent, id still equals R.id.grp_dividend when control leaves
      // the block, and none of the later ids are tried.
      id = R.id.grp_alert_sip_date;
      Group grpAlertSipDate = ViewBindings.findChildViewById(rootView, id);
      if (grpAlertSipDate == null) {
        break missingId;
      }

      id = R.id.grp_dividend;
      Group grpDividend = ViewBindings.findChildViewById(rootView, id);
      if (grpDividend == null) {
        break missingId;
      }

      id = R.id.grp_folio;
      Group grpFolio = ViewBindings.findChildViewById(rootView, id);
      if (grpFolio == null) {
        break missingId;
      }

      id = R.id.grp_mandate;
      Group grpMandate = ViewBindings.findChildViewById(rootView, id);
      if (grpMandate == null) {
        break missingId;
      }

      id = R.id.grp_redemption_bank;
      Group grpRedemptionBank = ViewBindings.findChildViewById(rootView, id);
      if (grpRedemptionBank == null) {
        break missingId;
      }

      id = R.id.grp_sip_amount;
      Group grpSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpSipAmount == null) {
        break missingId;
      }

      id = R.id.grp_sip_type;
      Group grpSipType = ViewBindings.findChildViewById(rootView, id);
      if (grpSipType == null) {
        break missingId;
      }

      // Included layouts are found as plain Views and null-checked like the rest. Each is then
      // passed to its own binding type's bind, which treats the found view as its root.
      id = R.id.il_alert_sip_date_view;
      View ilAlertSipDateView = ViewBindings.findChildViewById(rootView, id);
      if (ilAlertSipDateView == null) {
        break missingId;
      }
      // The nested bind runs at once, so the sub-layout's own views are resolved before the later
      // lookups in this method begin.
      IncludeAlertSipDateViewBinding binding_ilAlertSipDateView = IncludeAlertSipDateViewBinding.bind(ilAlertSipDateView);

      id = R.id.il_dividend_type_value;
      View ilDividendTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (ilDividendTypeValue == null) {
        break missingId;
      }
      // Same binding type is used again below for folio, mandate and redemption bank; each call
      // yields an independent object over its own included view.
      IncludeTextviewDropdownBinding binding_ilDividendTypeValue = IncludeTextviewDropdownBinding.bind(ilDividendTypeValue);

      id = R.id.il_flexi_sip;
      View ilFlexiSip = ViewBindings.findChildViewById(rootView, id);
      if (ilFlexiSip == null) {
        break missingId;
      }
      IncludeFlexiSipViewBinding binding_ilFlexiSip = IncludeFlexiSipViewBinding.bind(ilFlexiSip);

      id = R.id.il_folio_value;
      View ilFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFolioValue == null) {
        break missingId;
      }
      IncludeTextviewDropdownBinding binding_ilFolioValue = IncludeTextviewDropdownBinding.bind(ilFolioValue);

      id = R.id.il_investment_type;
      View ilInvestmentType = ViewBindings.findChildViewById(rootView, id);
      if (ilInvestmentType == null) {
        break missingId;
      }
      IncludeViewInvestmentTypeToggleBinding binding_ilInvestmentType = IncludeViewInvestmentTypeToggleBinding.bind(ilInvestmentType);

      id = R.id.il_mandate_value;
      View ilMandateValue = ViewBindings.findChildViewById(rootView, id);
      if (ilMandateValue == null) {
        break missingId;
      }
      IncludeTextviewDropdownBinding binding_ilMandateValue = IncludeTextviewDropdownBinding.bind(ilMandateValue);

      id = R.id.il_redemption_bank_value;
      View ilRedemptionBankValue = ViewBindings.findChildViewById(rootView, id);
      if (ilRedemptionBankValue == null) {
        break missingId;
      }
      IncludeTextviewDropdownBinding binding_ilRedemptionBankValue = IncludeTextviewDropdownBinding.bind(ilRedemptionBankValue);

      id = R.id.il_regular_sip_date;
      View ilRegularSipDate = ViewBindings.findChildViewById(rootView, id);
      if (ilRegularSipDate == null) {
        break missingId;
      }
      IncludeRegularSipViewBinding binding_ilRegularSipDate = IncludeRegularSipViewBinding.bind(ilRegularSipDate);

      id = R.id.il_stepup_sip;
      View ilStepupSip = ViewBindings.findChildViewById(rootView, id);
      if (ilStepupSip == null) {
        break missingId;
      }
      IncludeStepUpSipBinding binding_ilStepupSip = IncludeStepUpSipBinding.bind(ilStepupSip);

      // From here on, found views are kept directly, with no nested binding around them.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_increase_sip_info;
      AppCompatImageView ivIncreaseSipInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseSipInfo == null) {
        break missingId;
      }

      id = R.id.iv_invested_scheme;
      AppCompatImageView ivInvestedScheme = ViewBindings.findChildViewById(rootView, id);
      if (ivInvestedScheme == null) {
        break missingId;
      }

      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      // The declared variable type drives the cast inside findChildViewById. A view of another
      // class at rb_increase_sip_by raises ClassCastException here, not the missing-view error.
      id = R.id.rb_increase_sip_by;
      AppCompatCheckBox rbIncreaseSipBy = ViewBindings.findChildViewById(rootView, id);
      if (rbIncreaseSipBy == null) {
        break missingId;
      }

      id = R.id.tv_alert_mandat_first;
      AppCompatTextView tvAlertMandatFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMandatFirst == null) {
        break missingId;
      }

      id = R.id.tv_alert_sip_date;
      AppCompatTextView tvAlertSipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSipDate == null) {
        break missingId;
      }

      id = R.id.tv_alert_sip_date_value;
      AppCompatTextView tvAlertSipDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSipDateValue == null) {
        break missingId;
      }

      id = R.id.tv_dividend_type;
      AppCompatTextView tvDividendType = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendType == null) {
        break missingId;
      }

      id = R.id.tv_error_mandate;
      AppCompatTextView tvErrorMandate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMandate == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_investment_type;
      AppCompatTextView tvInvestmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentType == null) {
        break missingId;
      }

      id = R.id.tv_investment_type_value;
      AppCompatTextView tvInvestmentTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_mandate;
      AppCompatTextView tvMandate = ViewBindings.findChildViewById(rootView, id);
      if (tvMandate == null) {
        break missingId;
      }

      id = R.id.tv_mandate_available_amount;
      AppCompatTextView tvMandateAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMandateAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_name;
      AppCompatTextView tvPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioName == null) {
        break missingId;
      }

      id = R.id.tv_redemption_bank;
      AppCompatTextView tvRedemptionBank = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionBank == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount;
      AppCompatTextView tvSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_sip_type;
      AppCompatTextView tvSipType = ViewBindings.findChildViewById(rootView, id);
      if (tvSipType == null) {
        break missingId;
      }

      id = R.id.tv_sip_type_value;
      AppCompatTextView tvSipTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipTypeValue == null) {
        break missingId;
      }

      // The seven separators are required like every other view, so removing any one of them from
      // the layout makes bind throw, even though this class does nothing else with them.
      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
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

      // Last lookup; getting past this check means every required view was found.
      id = R.id.view_scheme_amount;
      AmountView viewSchemeAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemeAmount == null) {
        break missingId;
      }

      // The root is cast again and passed twice, as rootView and as clInvestmentBasket, so both
      // fields refer to one object. Arguments must follow the constructor's parameter order: many
      // neighbours share a type, so a swap would still compile but bind the wrong views.
      return new ItemInvestmentBasketBinding((ConstraintLayout) rootView, clInvestmentBasket,
          grpAlertSipDate, grpDividend, grpFolio, grpMandate, grpRedemptionBank, grpSipAmount,
          grpSipType, binding_ilAlertSipDateView, binding_ilDividendTypeValue, binding_ilFlexiSip,
          binding_ilFolioValue, binding_ilInvestmentType, binding_ilMandateValue,
          binding_ilRedemptionBankValue, binding_ilRegularSipDate, binding_ilStepupSip, ivClose,
          ivIncreaseSipInfo, ivInvestedScheme, ivSchemeLogo, rbIncreaseSipBy, tvAlertMandatFirst,
          tvAlertSipDate, tvAlertSipDateValue, tvDividendType, tvErrorMandate, tvFolio,
          tvInvestmentType, tvInvestmentTypeValue, tvMandate, tvMandateAvailableAmount,
          tvPortfolioName, tvRedemptionBank, tvSchemeName, tvSipAmount, tvSipType, tvSipTypeValue,
          vLine1, vLine2, vLine3, vLine4, vLine5, vLine6, vLine7, viewSchemeAmount);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound object;
    // bind either fills every field or fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
