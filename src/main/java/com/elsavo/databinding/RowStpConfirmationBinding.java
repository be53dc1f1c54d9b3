/*
 * Binds the row_stp_confirmation row layout to typed fields, so callers can reach every labelled
 * view, group, divider and included sub-layout without their own findViewById calls. inflate
 * builds the view tree from the layout and hands its root to bind. bind looks up each required id
 * beneath that root in a fixed order and wraps each included layout in its own binding class. It
 * then either passes everything to the private constructor or stops at the first absent id and
 * throws an exception naming it. Once built, an instance only hands out the references it was
 * given and never looks anything up again.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Immutable holder of view references: every field is final and set once by the private
 * constructor, so inflate and bind are the only ways to get an instance.
 */
public final class RowStpConfirmationBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind fills it with the view
   * it was given, cast to ConstraintLayout.
   */
  @NonNull

  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout found by the cl_investment_basket id.
   */
  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  /**
   * Same object as rootView, because bind passes the cast root here rather than looking anything
   * up; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Card wrapper found by the current_sip_card_container id.
   */
  @NonNull
  public final CardView currentSipCardContainer;

  /**
   * ConstraintLayout Group fields; changing a group's visibility changes every view it references,
   * which lets whole label-and-value rows be shown or hidden with one call.
   */
  @NonNull
  public final Group grpAmount;

  @NonNull
  public final Group grpDividend;

  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpFolios;

  @NonNull
  public final Group grpInvestment;

  @NonNull
  public final Group grpMfMode;

  @NonNull
  public final Group grpStpDate;

  @NonNull
  public final Group grpStpInitial;

  @NonNull
  public final Group grpStpMonthlyAmount;

  @NonNull
  public final Group grpStpTotalAmount;

  /**
   * Guideline from the layout, looked up like every other child so a layout without it fails the
   * bind.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  /**
   * Fields with the il prefix are child bindings over included layouts rather than raw views; bind
   * finds each include's root view and calls IncludePendingPaymentTvDropdownBinding.bind on it, so
   * their inner views are reached through these objects.
   */
  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilAmountValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilDividendValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilFoliosValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilInvestmentValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilMfModeValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilStpInitialValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilStpMonthlyValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilStpTotalAmountValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilStpValue;

  @NonNull
  public final IncludePendingPaymentTvDropdownBinding ilUnitsValue;

  /**
   * Header include wrapped in a RowAuthorisationBinding, built the same way as the il fields.
   */
  @NonNull
  public final RowAuthorisationBinding includeSipHeader;

  /**
   * Text views found by tv_* ids; bind requires each of them, so none is ever null here.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDividend;

  @NonNull
  public final AppCompatTextView tvFolios;

  @NonNull
  public final AppCompatTextView tvInvestment;

  @NonNull
  public final AppCompatTextView tvInvestmentAssociated;

  @NonNull
  public final AppCompatTextView tvMfMode;

  @NonNull
  public final AppCompatTextView tvStpDate;

  @NonNull
  public final AppCompatTextView tvStpInitialAmount;

  @NonNull
  public final AppCompatTextView tvStpMonthlyAmount;

  @NonNull
  public final AppCompatTextView tvStpTotalAmount;

  @NonNull
  public final AppCompatTextView tvUnits;

  /**
   * Plain View dividers found by v_line_* ids; only their presence is checked, not their type.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine10;

  @NonNull
  public final View vLine11;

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
   * Private so that only bind can build an instance. Many parameters share a type, so a swapped
   * argument in bind's call would still compile; the parameter order here and the argument order
   * there must be kept in step.
   */
  private RowStpConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull ConstraintLayout container,
      @NonNull CardView currentSipCardContainer, @NonNull Group grpAmount,
      @NonNull Group grpDividend, @NonNull Group grpFolio, @NonNull Group grpFolios,
      @NonNull Group grpInvestment, @NonNull Group grpMfMode, @NonNull Group grpStpDate,
      @NonNull Group grpStpInitial, @NonNull Group grpStpMonthlyAmount,
      @NonNull Group grpStpTotalAmount, @NonNull Guideline guidelineMiddle,
      @NonNull IncludePendingPaymentTvDropdownBinding ilAmountValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilDividendValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilFoliosValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilInvestmentValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilMfModeValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilStpInitialValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilStpMonthlyValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilStpTotalAmountValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilStpValue,
      @NonNull IncludePendingPaymentTvDropdownBinding ilUnitsValue,
      @NonNull RowAuthorisationBinding includeSipHeader, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvDividend, @NonNull AppCompatTextView tvFolios,
      @NonNull AppCompatTextView tvInvestment, @NonNull AppCompatTextView tvInvestmentAssociated,
      @NonNull AppCompatTextView tvMfMode, @NonNull AppCompatTextView tvStpDate,
      @NonNull AppCompatTextView tvStpInitialAmount, @NonNull AppCompatTextView tvStpMonthlyAmount,
      @NonNull AppCompatTextView tvStpTotalAmount, @NonNull AppCompatTextView tvUnits,
      @NonNull View vLine1, @NonNull View vLine10, @NonNull View vLine11, @NonNull View vLine3,
      @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6, @NonNull View vLine7,
      @NonNull View vLine8, @NonNull View vLine9) {
    // Straight field assignments with no checks; bind has already rejected any null before this
    // runs.
    this.rootView = rootView;
    this.clInvestmentBasket = clInvestmentBasket;
    this.container = container;
    this.currentSipCardContainer = currentSipCardContainer;
    this.grpAmount = grpAmount;
    this.grpDividend = grpDividend;
    this.grpFolio = grpFolio;
    this.grpFolios = grpFolios;
    this.grpInvestment = grpInvestment;
    this.grpMfMode = grpMfMode;
    this.grpStpDate = grpStpDate;
    this.grpStpInitial = grpStpInitial;
    this.grpStpMonthlyAmount = grpStpMonthlyAmount;
    this.grpStpTotalAmount = grpStpTotalAmount;
    this.guidelineMiddle = guidelineMiddle;
    this.ilAmountValue = ilAmountValue;
    this.ilDividendValue = ilDividendValue;
    this.ilFoliosValue = ilFoliosValue;
    this.ilInvestmentValue = ilInvestmentValue;
    this.ilMfModeValue = ilMfModeValue;
    this.ilStpInitialValue = ilStpInitialValue;
    this.ilStpMonthlyValue = ilStpMonthlyValue;
    this.ilStpTotalAmountValue = ilStpTotalAmountValue;
    this.ilStpValue = ilStpValue;
    this.ilUnitsValue = ilUnitsValue;
    this.includeSipHeader = includeSipHeader;
    this.tvAmount = tvAmount;
    this.tvDividend = tvDividend;
    this.tvFolios = tvFolios;
    this.tvInvestment = tvInvestment;
    this.tvInvestmentAssociated = tvInvestmentAssociated;
    this.tvMfMode = tvMfMode;
    this.tvStpDate = tvStpDate;
    this.tvStpInitialAmount = tvStpInitialAmount;
    this.tvStpMonthlyAmount = tvStpMonthlyAmount;
    this.tvStpTotalAmount = tvStpTotalAmount;
    this.tvUnits = tvUnits;
    this.vLine1 = vLine1;
    this.vLine10 = vLine10;
    this.vLine11 = vLine11;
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
    // Satisfies ViewBinding; returns the same ConstraintLayout that bind received and the
    // container field holds.
    return rootView;
  }

  @NonNull
  public static RowStpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that suit it, but false stops
    // the inflater from attaching. Attaching is done by hand below, so root is always the row's
    // own root view rather than the parent.
    View root = inflater.inflate(R.layout.row_stp_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is done after any attach, and the same lookup path is used whether or not the view
    // was attached.
    return bind(root);
  }

  @NonNull
  public static RowStpConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so that after a break the error message names the
    // exact view that was missing.
    int id;
    // Labelled block: every failed lookup breaks out to the throw after the block, and the only
    // way to leave it normally is the return at its end.
    missingId: {
      id = R.id.cl_investment_basket;
      // findChildViewById searches the views beneath rootView, not rootView itself, so a child id
      // that matched only the root would count as missing.
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup is done; a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each step follows one pattern: record the id, look it up, and break out if the result is
      // null. Lookups run in this fixed order, so when several ids are absent the earliest one is
      // reported; with both grp_dividend and tv_units gone, the message names grp_dividend.
      id = R.id.current_sip_card_container;
      CardView currentSipCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentSipCardContainer == null) {
        break missingId;
      }

      id = R.id.grp_amount;
      // The lookup result is assigned straight to a Group variable, relying on the layout giving
      // this id to a Group; a view of another type under the id would fail with a cast error, not
      // a null.
      Group grpAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpAmount == null) {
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

      id = R.id.grp_folios;
      Group grpFolios = ViewBindings.findChildViewById(rootView, id);
      if (grpFolios == null) {
        break missingId;
      }

      id = R.id.grp_investment;
      Group grpInvestment = ViewBindings.findChildViewById(rootView, id);
      if (grpInvestment == null) {
        break missingId;
      }

      id = R.id.grp_mf_mode;
      Group grpMfMode = ViewBindings.findChildViewById(rootView, id);
      if (grpMfMode == null) {
        break missingId;
      }

      id = R.id.grp_stp_date;
      Group grpStpDate = ViewBindings.findChildViewById(rootView, id);
      if (grpStpDate == null) {
        break missingId;
      }

      id = R.id.grp_stp_initial;
      Group grpStpInitial = ViewBindings.findChildViewById(rootView, id);
      if (grpStpInitial == null) {
        break missingId;
      }

      id = R.id.grp_stp_monthly_amount;
      Group grpStpMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpStpMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.grp_stp_total_amount;
      Group grpStpTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpStpTotalAmount == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.il_amount_value;
      // An include is found first as a plain View, because only its root carries the include's id;
      // the null check must come before wrapping it.
      View ilAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (ilAmountValue == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the include's contents, so a missing
      // inner view can throw from there even though this outer lookup succeeded.
      IncludePendingPaymentTvDropdownBinding binding_ilAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilAmountValue);

      id = R.id.il_dividend_value;
      View ilDividendValue = ViewBindings.findChildViewById(rootView, id);
      if (ilDividendValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilDividendValue = IncludePendingPaymentTvDropdownBinding.bind(ilDividendValue);

      id = R.id.il_folios_value;
      View ilFoliosValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFoliosValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilFoliosValue = IncludePendingPaymentTvDropdownBinding.bind(ilFoliosValue);

      id = R.id.il_investment_value;
      View ilInvestmentValue = ViewBindings.findChildViewById(rootView, id);
      if (ilInvestmentValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilInvestmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInvestmentValue);

      id = R.id.il_mf_mode_value;
      View ilMfModeValue = ViewBindings.findChildViewById(rootView, id);
      if (ilMfModeValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilMfModeValue = IncludePendingPaymentTvDropdownBinding.bind(ilMfModeValue);

      id = R.id.il_stp_initial_value;
      View ilStpInitialValue = ViewBindings.findChildViewById(rootView, id);
      if (ilStpInitialValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilStpInitialValue = IncludePendingPaymentTvDropdownBinding.bind(ilStpInitialValue);

      id = R.id.il_stp_monthly_value;
      View ilStpMonthlyValue = ViewBindings.findChildViewById(rootView, id);
      if (ilStpMonthlyValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilStpMonthlyValue = IncludePendingPaymentTvDropdownBinding.bind(ilStpMonthlyValue);

      id = R.id.il_stp_total_amount_value;
      View ilStpTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (ilStpTotalAmountValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilStpTotalAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilStpTotalAmountValue);

      id = R.id.il_stp_value;
      View ilStpValue = ViewBindings.findChildViewById(rootView, id);
      if (ilStpValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilStpValue = IncludePendingPaymentTvDropdownBinding.bind(ilStpValue);

      id = R.id.il_units_value;
      View ilUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (ilUnitsValue == null) {
        break missingId;
      }
      IncludePendingPaymentTvDropdownBinding binding_ilUnitsValue = IncludePendingPaymentTvDropdownBinding.bind(ilUnitsValue);

      // The header include follows the same find-then-wrap steps as the il includes, but uses
      // RowAuthorisationBinding for its contents.
      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      RowAuthorisationBinding binding_includeSipHeader = RowAuthorisationBinding.bind(includeSipHeader);

      // Text view lookups need only the null check, since the views are handed on as they are.
      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_dividend;
      AppCompatTextView tvDividend = ViewBindings.findChildViewById(rootView, id);
      if (tvDividend == null) {
        break missingId;
      }

      id = R.id.tv_folios;
      AppCompatTextView tvFolios = ViewBindings.findChildViewById(rootView, id);
      if (tvFolios == null) {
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

      id = R.id.tv_mf_mode;
      AppCompatTextView tvMfMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMfMode == null) {
        break missingId;
      }

      id = R.id.tv_stp_date;
      AppCompatTextView tvStpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStpDate == null) {
        break missingId;
      }

      id = R.id.tv_stp_initial_amount;
      AppCompatTextView tvStpInitialAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStpInitialAmount == null) {
        break missingId;
      }

      id = R.id.tv_stp_monthly_amount;
      AppCompatTextView tvStpMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStpMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.tv_stp_total_amount;
      AppCompatTextView tvStpTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStpTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_units;
      AppCompatTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      // Divider lookups keep the same order as the fields and constructor parameters; only their
      // presence matters to bind.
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

      id = R.id.v_line_11;
      View vLine11 = ViewBindings.findChildViewById(rootView, id);
      if (vLine11 == null) {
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

      // Reached only after all lookups succeed. The root is cast again for the rootView parameter
      // and also passed as container, and the wrapped binding objects, not the raw include views,
      // go to the il and header parameters.
      return new RowStpConfirmationBinding((ConstraintLayout) rootView, clInvestmentBasket,
          container, currentSipCardContainer, grpAmount, grpDividend, grpFolio, grpFolios,
          grpInvestment, grpMfMode, grpStpDate, grpStpInitial, grpStpMonthlyAmount,
          grpStpTotalAmount, guidelineMiddle, binding_ilAmountValue, binding_ilDividendValue,
          binding_ilFoliosValue, binding_ilInvestmentValue, binding_ilMfModeValue,
          binding_ilStpInitialValue, binding_ilStpMonthlyValue, binding_ilStpTotalAmountValue,
          binding_ilStpValue, binding_ilUnitsValue, binding_includeSipHeader, tvAmount, tvDividend,
          tvFolios, tvInvestment, tvInvestmentAssociated, tvMfMode, tvStpDate, tvStpInitialAmount,
          tvStpMonthlyAmount, tvStpTotalAmount, tvUnits, vLine1, vLine10, vLine11, vLine3, vLine4,
          vLine5, vLine6, vLine7, vLine8, vLine9);
    }
    // getResourceName turns the numeric id left in id into its resource name; for example, if
    // tv_units were absent, id would still hold R.id.tv_units and the message would name that
    // entry. Lookups only fail to this point, so it is never reached after a successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // crash shows which layout id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
