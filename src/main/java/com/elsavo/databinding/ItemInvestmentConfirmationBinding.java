/*
 * Holds typed references to the views of an investment confirmation item layout, so callers can
 * set text, toggle groups and reach nested include layouts without repeated id lookups. The only
 * way in is the static bind method. It takes an already inflated root, looks up each required
 * child by resource id in a fixed order, wraps the four include roots in their own binding classes
 * and hands everything to the private constructor. If any lookup yields null, bind stops at that
 * point and throws a NullPointerException naming the missing id, so an instance exists only when
 * every field is filled. An instance holds nothing beyond these final references, all tied to the
 * one view tree that was passed in.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Implements the AndroidX ViewBinding interface, so shared code can reach the root through getRoot
 * without knowing this concrete type.
 */
public final class ItemInvestmentConfirmationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child, so changing its visibility or layout affects the whole item.
   */
  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final ConstraintLayout clSchemeLayout;

  /**
   * This and the following grp fields are ConstraintLayout Group widgets, so setting visibility on
   * one applies it to every view it references with a single call.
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
   * The four il fields are binding objects for included layouts, not views, so the children of
   * each include are reached through that object's own fields.
   */
  @NonNull
  public final IncludeAlertSipDateViewBinding ilAlertSipDateView;

  @NonNull
  public final IncludeFlexiSipViewConfirmationBinding ilFlexiSip;

  @NonNull
  public final IncludeRegularSipViewBinding ilRegularSipDate;

  @NonNull
  public final IncludeStepUpSipConfirmationBinding ilStepupSip;

  @NonNull
  public final ImageView ivExpandCollapse;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final AppCompatTextView tvAlertMandatFirst;

  @NonNull
  public final AppCompatTextView tvAlertSipDate;

  @NonNull
  public final AppCompatTextView tvAlertSipDateValue;

  @NonNull
  public final AppCompatTextView tvDividendType;

  @NonNull
  public final AppCompatTextView tvDividendTypeValue;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvIncreaseSipBy;

  @NonNull
  public final AppCompatTextView tvInvestmentType;

  @NonNull
  public final AppCompatTextView tvInvestmentTypeValue;

  @NonNull
  public final AppCompatTextView tvMandate;

  @NonNull
  public final AppCompatTextView tvMandateAvailableAmount;

  @NonNull
  public final AppCompatTextView tvMandateValue;

  @NonNull
  public final AppCompatTextView tvPortfolioName;

  @NonNull
  public final AppCompatTextView tvRedemptionBank;

  @NonNull
  public final AppCompatTextView tvRedemptionBankValue;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvSipAmount;

  @NonNull
  public final AppCompatTextView tvSipType;

  @NonNull
  public final AppCompatTextView tvSipTypeValue;

  /**
   * Seven plain View references, each found by its own id in bind; if any one is absent from the
   * layout, bind throws and no instance is made.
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

  @NonNull
  public final AppCompatTextView viewSchemeAmount;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores references and does no lookups or checks of its own.
   */
  private ItemInvestmentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull ConstraintLayout clSchemeLayout,
      @NonNull Group grpAlertSipDate, @NonNull Group grpDividend, @NonNull Group grpFolio,
      @NonNull Group grpMandate, @NonNull Group grpRedemptionBank, @NonNull Group grpSipAmount,
      @NonNull Group grpSipType, @NonNull IncludeAlertSipDateViewBinding ilAlertSipDateView,
      @NonNull IncludeFlexiSipViewConfirmationBinding ilFlexiSip,
      @NonNull IncludeRegularSipViewBinding ilRegularSipDate,
      @NonNull IncludeStepUpSipConfirmationBinding ilStepupSip, @NonNull ImageView ivExpandCollapse,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull AppCompatTextView tvAlertMandatFirst,
      @NonNull AppCompatTextView tvAlertSipDate, @NonNull AppCompatTextView tvAlertSipDateValue,
      @NonNull AppCompatTextView tvDividendType, @NonNull AppCompatTextView tvDividendTypeValue,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvFolioValue,
      @NonNull AppCompatTextView tvIncreaseSipBy, @NonNull AppCompatTextView tvInvestmentType,
      @NonNull AppCompatTextView tvInvestmentTypeValue, @NonNull AppCompatTextView tvMandate,
      @NonNull AppCompatTextView tvMandateAvailableAmount, @NonNull AppCompatTextView tvMandateValue,
      @NonNull AppCompatTextView tvPortfolioName, @NonNull AppCompatTextView tvRedemptionBank,
      @NonNull AppCompatTextView tvRedemptionBankValue, @NonNull AppCompatTextView tvSchemeName,
      @NonNull AppCompatTextView tvSipAmount, @NonNull AppCompatTextView tvSipType,
      @NonNull AppCompatTextView tvSipTypeValue, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6,
      @NonNull View vLine7, @NonNull AppCompatTextView viewSchemeAmount) {
    this.rootView = rootView;
    this.clInvestmentBasket = clInvestmentBasket;
    this.clSchemeLayout = clSchemeLayout;
    this.grpAlertSipDate = grpAlertSipDate;
    this.grpDividend = grpDividend;
    this.grpFolio = grpFolio;
    this.grpMandate = grpMandate;
    this.grpRedemptionBank = grpRedemptionBank;
    this.grpSipAmount = grpSipAmount;
    this.grpSipType = grpSipType;
    this.ilAlertSipDateView = ilAlertSipDateView;
    this.ilFlexiSip = ilFlexiSip;
    this.ilRegularSipDate = ilRegularSipDate;
    this.ilStepupSip = ilStepupSip;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivSchemeLogo = ivSchemeLogo;
    this.tvAlertMandatFirst = tvAlertMandatFirst;
    this.tvAlertSipDate = tvAlertSipDate;
    this.tvAlertSipDateValue = tvAlertSipDateValue;
    this.tvDividendType = tvDividendType;
    this.tvDividendTypeValue = tvDividendTypeValue;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvIncreaseSipBy = tvIncreaseSipBy;
    this.tvInvestmentType = tvInvestmentType;
    this.tvInvestmentTypeValue = tvInvestmentTypeValue;
    this.tvMandate = tvMandate;
    this.tvMandateAvailableAmount = tvMandateAvailableAmount;
    this.tvMandateValue = tvMandateValue;
    this.tvPortfolioName = tvPortfolioName;
    this.tvRedemptionBank = tvRedemptionBank;
    this.tvRedemptionBankValue = tvRedemptionBankValue;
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

  /**
   * Returns the root that was passed to bind, narrowing the View return type of ViewBinding to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must already be inflated from this item's layout and must be a
   * ConstraintLayout, otherwise the cast below throws ClassCastException before any lookup. This
   * class has no inflate helper, so callers inflate the layout first and then call bind once per
   * view tree.
   */
  @NonNull
  public static ItemInvestmentConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a failed check it still holds that id, and the
    // code after the block uses it to build the error message.
    int id;
    // Labeled block: each break missingId skips the remaining lookups and the return and lands at
    // the throw below, and the block can only finish by returning.
    missingId: {
      // The basket container needs no lookup because it is the root itself, so it can never be
      // reported as missing.
      ConstraintLayout clInvestmentBasket = (ConstraintLayout) rootView;

      id = R.id.cl_scheme_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id. The generic result is cast to the declared variable type, so a view of the
      // wrong class fails here with ClassCastException instead of being reported as missing.
      ConstraintLayout clSchemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSchemeLayout == null) {
        break missingId;
      }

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

      id = R.id.il_alert_sip_date_view;
      // Include roots are fetched as plain View, and only the wrapping binding on the following
      // lines gives typed access to their children.
      View ilAlertSipDateView = ViewBindings.findChildViewById(rootView, id);
      if (ilAlertSipDateView == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, partway through the lookup sequence, so any
      // exception thrown by the nested bind propagates out before the later ids are searched.
      IncludeAlertSipDateViewBinding binding_ilAlertSipDateView = IncludeAlertSipDateViewBinding.bind(ilAlertSipDateView);

      id = R.id.il_flexi_sip;
      View ilFlexiSip = ViewBindings.findChildViewById(rootView, id);
      if (ilFlexiSip == null) {
        break missingId;
      }
      IncludeFlexiSipViewConfirmationBinding binding_ilFlexiSip = IncludeFlexiSipViewConfirmationBinding.bind(ilFlexiSip);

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
      IncludeStepUpSipConfirmationBinding binding_ilStepupSip = IncludeStepUpSipConfirmationBinding.bind(ilStepupSip);

      // The order of these checks decides which id is reported. For example, if both
      // iv_expand_collapse and tv_folio were absent, id would hold iv_expand_collapse's value when
      // the break runs, so only that name appears in the message.
      id = R.id.iv_expand_collapse;
      ImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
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

      id = R.id.tv_dividend_type_value;
      AppCompatTextView tvDividendTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_folio_value;
      AppCompatTextView tvFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioValue == null) {
        break missingId;
      }

      id = R.id.tv_increase_sip_by;
      AppCompatTextView tvIncreaseSipBy = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseSipBy == null) {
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

      id = R.id.tv_mandate_value;
      AppCompatTextView tvMandateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMandateValue == null) {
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

      id = R.id.tv_redemption_bank_value;
      AppCompatTextView tvRedemptionBankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionBankValue == null) {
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

      id = R.id.view_scheme_amount;
      AppCompatTextView viewSchemeAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemeAmount == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clInvestmentBasket, and the nested
      // binding objects are passed in place of the raw include views. The argument order must
      // match the constructor's parameters exactly, because many arguments share a type and a
      // swapped pair would still compile.
      return new ItemInvestmentConfirmationBinding((ConstraintLayout) rootView,
          clInvestmentBasket, clSchemeLayout, grpAlertSipDate, grpDividend, grpFolio, grpMandate,
          grpRedemptionBank, grpSipAmount, grpSipType, binding_ilAlertSipDateView,
          binding_ilFlexiSip, binding_ilRegularSipDate, binding_ilStepupSip, ivExpandCollapse,
          ivSchemeLogo, tvAlertMandatFirst, tvAlertSipDate, tvAlertSipDateValue, tvDividendType,
          tvDividendTypeValue, tvFolio, tvFolioValue, tvIncreaseSipBy, tvInvestmentType,
          tvInvestmentTypeValue, tvMandate, tvMandateAvailableAmount, tvMandateValue,
          tvPortfolioName, tvRedemptionBank, tvRedemptionBankValue, tvSchemeName, tvSipAmount,
          tvSipType, tvSipTypeValue, vLine1, vLine2, vLine3, vLine4, vLine5, vLine6, vLine7,
          viewSchemeAmount);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/tv_folio, so the message is readable; it throws Resources.NotFoundException if
    // the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding; concat joins the fixed
    // prefix with the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
