/*
 * Holds typed references to the views of the fragment_type_redeem layout so callers can reach each
 * widget without repeated lookups. A caller either inflates the layout through inflate, which
 * hands the new tree to bind, or calls bind directly on a tree that is already inflated. bind
 * looks up each required child by resource id in a fixed order and builds the holder only when all
 * of them are found. Otherwise it throws, naming the first id it could not find. The object reads
 * views only while it is being built, keeps them in final fields, and getRoot returns the layout's
 * top view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountUnitView;

public final class FragmentTypeRedeemBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot. It is the same object as parentLayout, since
   * bind passes the root cast to ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amtTitle;

  @NonNull
  public final AppCompatTextView amtTitleValue;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final AppCompatCheckBox cbRedeemType;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final AppCompatTextView content;

  /**
   * The four Group fields are ConstraintLayout helpers. Setting visibility on a Group applies it
   * to every view the Group references in the layout, so toggling one shows or hides a whole
   * section at once.
   */
  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpRedemp;

  @NonNull
  public final Group grpRedemptionBank;

  @NonNull
  public final Group grpTotalAmtUnt;

  @NonNull
  public final AppCompatTextView ilFolioValue;

  @NonNull
  public final AppCompatTextView ilRedemValue;

  @NonNull
  public final AppCompatTextView ilRedemptionBankValue;

  @NonNull
  public final AppCompatImageView ivCutoff;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  /**
   * This field and the vLine fields are typed only as View, so any widget under those ids binds,
   * and callers need a cast for type-specific methods.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout mfTvCutoff;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through it act
   * on the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView tvAmounts;

  @NonNull
  public final AppCompatTextView tvAvlAmountUnits;

  @NonNull
  public final AppCompatTextView tvAvlAmountUnitsValue;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvGainTax;

  @NonNull
  public final AppCompatTextView tvInvested;

  /**
   * Declared with the project's own view type. The view under tv_redeem_value must be assignable
   * to it, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final AmountUnitView tvRedeemValue;

  @NonNull
  public final AppCompatTextView tvRedeemby;

  @NonNull
  public final AppCompatTextView tvRedem;

  @NonNull
  public final AppCompatTextView tvRedemptionBank;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvTtlAmountUnits;

  @NonNull
  public final AppCompatTextView tvTtlAmountUnitsValue;

  @NonNull
  public final AppCompatTextView tvUnits;

  @NonNull
  public final AppCompatTextView unitsTitle;

  @NonNull
  public final AppCompatTextView unitsTitleValue;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine7;

  @NonNull
  public final View vLine8;

  @NonNull
  public final View vLine9;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the argument order of the call in bind exactly,
   * because many parameters share a type and a swap would still compile.
   */
  private FragmentTypeRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amtTitle, @NonNull AppCompatTextView amtTitleValue,
      @NonNull AppCompatButton btnProceed, @NonNull AppCompatCheckBox cbRedeemType,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull AppCompatTextView content,
      @NonNull Group grpFolio, @NonNull Group grpRedemp, @NonNull Group grpRedemptionBank,
      @NonNull Group grpTotalAmtUnt, @NonNull AppCompatTextView ilFolioValue,
      @NonNull AppCompatTextView ilRedemValue, @NonNull AppCompatTextView ilRedemptionBankValue,
      @NonNull AppCompatImageView ivCutoff, @NonNull AppCompatImageView ivSchemeLogo,
      @NonNull View line1, @NonNull ConstraintLayout mfTvCutoff,
      @NonNull ConstraintLayout parentLayout, @NonNull ScrollView scrollview,
      @NonNull AppCompatTextView tvAmounts, @NonNull AppCompatTextView tvAvlAmountUnits,
      @NonNull AppCompatTextView tvAvlAmountUnitsValue, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvGainTax, @NonNull AppCompatTextView tvInvested,
      @NonNull AmountUnitView tvRedeemValue, @NonNull AppCompatTextView tvRedeemby,
      @NonNull AppCompatTextView tvRedem, @NonNull AppCompatTextView tvRedemptionBank,
      @NonNull AppCompatTextView tvSchemeName, @NonNull AppCompatTextView tvTtlAmountUnits,
      @NonNull AppCompatTextView tvTtlAmountUnitsValue, @NonNull AppCompatTextView tvUnits,
      @NonNull AppCompatTextView unitsTitle, @NonNull AppCompatTextView unitsTitleValue,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine7, @NonNull View vLine8,
      @NonNull View vLine9) {
    // Plain reference copies; no view is queried or changed while constructing.
    this.rootView = rootView;
    this.amtTitle = amtTitle;
    this.amtTitleValue = amtTitleValue;
    this.btnProceed = btnProceed;
    this.cbRedeemType = cbRedeemType;
    this.clInvestmentBasket = clInvestmentBasket;
    this.content = content;
    this.grpFolio = grpFolio;
    this.grpRedemp = grpRedemp;
    this.grpRedemptionBank = grpRedemptionBank;
    this.grpTotalAmtUnt = grpTotalAmtUnt;
    this.ilFolioValue = ilFolioValue;
    this.ilRedemValue = ilRedemValue;
    this.ilRedemptionBankValue = ilRedemptionBankValue;
    this.ivCutoff = ivCutoff;
    this.ivSchemeLogo = ivSchemeLogo;
    this.line1 = line1;
    this.mfTvCutoff = mfTvCutoff;
    this.parentLayout = parentLayout;
    this.scrollview = scrollview;
    this.tvAmounts = tvAmounts;
    this.tvAvlAmountUnits = tvAvlAmountUnits;
    this.tvAvlAmountUnitsValue = tvAvlAmountUnitsValue;
    this.tvFolio = tvFolio;
    this.tvGainTax = tvGainTax;
    this.tvInvested = tvInvested;
    this.tvRedeemValue = tvRedeemValue;
    this.tvRedeemby = tvRedeemby;
    this.tvRedem = tvRedem;
    this.tvRedemptionBank = tvRedemptionBank;
    this.tvSchemeName = tvSchemeName;
    this.tvTtlAmountUnits = tvTtlAmountUnits;
    this.tvTtlAmountUnitsValue = tvTtlAmountUnitsValue;
    this.tvUnits = tvUnits;
    this.unitsTitle = unitsTitle;
    this.unitsTitleValue = unitsTitleValue;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine7 = vLine7;
    this.vLine8 = vLine8;
    this.vLine9 = vLine9;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, so every call returns the
   * same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a fresh view tree and binds it, and attachToParent decides whether the new root is
   * also added to parent. When attachToParent is true, parent must not be null, because addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentTypeRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. Adding is done separately below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_type_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflate and bind share one failure path for absent views.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be a ConstraintLayout and must contain every
   * required id among its descendants, otherwise this method throws.
   */
  @NonNull
  public static FragmentTypeRedeemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id being looked up when a break
    // jumps past the block to the error path.
    int id;
    // Each lookup checks for null and breaks out of this block on the first miss, skipping the
    // remaining lookups and falling through to the code after the block. Reaching the return at
    // the end of the block means all required views were found.
    missingId: {
      id = R.id.amt_title;
      // findChildViewById searches the descendants of rootView for the id. Its generic result is
      // cast to the declared type on assignment, so a view of the wrong class under an id throws
      // ClassCastException instead of the missing-view error.
      AppCompatTextView amtTitle = ViewBindings.findChildViewById(rootView, id);
      if (amtTitle == null) {
        break missingId;
      }

      id = R.id.amt_title_value;
      AppCompatTextView amtTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (amtTitleValue == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cb_redeem_type;
      AppCompatCheckBox cbRedeemType = ViewBindings.findChildViewById(rootView, id);
      if (cbRedeemType == null) {
        break missingId;
      }

      id = R.id.cl_investment_basket;
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
        break missingId;
      }

      // This id is taken from a library's R class instead of the app's, so the lookup matches only
      // a view declared with that resource id.
      id = com.facebook.R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.grp_folio;
      Group grpFolio = ViewBindings.findChildViewById(rootView, id);
      if (grpFolio == null) {
        break missingId;
      }

      id = R.id.grp_redemp;
      Group grpRedemp = ViewBindings.findChildViewById(rootView, id);
      if (grpRedemp == null) {
        break missingId;
      }

      id = R.id.grp_redemption_bank;
      Group grpRedemptionBank = ViewBindings.findChildViewById(rootView, id);
      if (grpRedemptionBank == null) {
        break missingId;
      }

      id = R.id.grp_total_amt_unt;
      Group grpTotalAmtUnt = ViewBindings.findChildViewById(rootView, id);
      if (grpTotalAmtUnt == null) {
        break missingId;
      }

      id = R.id.il_folio_value;
      AppCompatTextView ilFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFolioValue == null) {
        break missingId;
      }

      id = R.id.il_redem_value;
      AppCompatTextView ilRedemValue = ViewBindings.findChildViewById(rootView, id);
      if (ilRedemValue == null) {
        break missingId;
      }

      id = R.id.il_redemption_bank_value;
      AppCompatTextView ilRedemptionBankValue = ViewBindings.findChildViewById(rootView, id);
      if (ilRedemptionBankValue == null) {
        break missingId;
      }

      id = R.id.iv_cutoff;
      AppCompatImageView ivCutoff = ViewBindings.findChildViewById(rootView, id);
      if (ivCutoff == null) {
        break missingId;
      }

      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mf_tv_cutoff;
      ConstraintLayout mfTvCutoff = ViewBindings.findChildViewById(rootView, id);
      if (mfTvCutoff == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, so it cannot be missing. If the root is
      // not a ConstraintLayout, this cast throws ClassCastException rather than the missing-id
      // exception, and only after all the earlier lookups have succeeded.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_amounts;
      AppCompatTextView tvAmounts = ViewBindings.findChildViewById(rootView, id);
      if (tvAmounts == null) {
        break missingId;
      }

      id = R.id.tv_avl_amount_units;
      AppCompatTextView tvAvlAmountUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvAvlAmountUnits == null) {
        break missingId;
      }

      id = R.id.tv_avl_amount_units_value;
      AppCompatTextView tvAvlAmountUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvlAmountUnitsValue == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_gain_tax;
      AppCompatTextView tvGainTax = ViewBindings.findChildViewById(rootView, id);
      if (tvGainTax == null) {
        break missingId;
      }

      id = R.id.tv_invested;
      AppCompatTextView tvInvested = ViewBindings.findChildViewById(rootView, id);
      if (tvInvested == null) {
        break missingId;
      }

      id = R.id.tv_redeem_value;
      AmountUnitView tvRedeemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemValue == null) {
        break missingId;
      }

      id = R.id.tv_redeemby;
      AppCompatTextView tvRedeemby = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemby == null) {
        break missingId;
      }

      id = R.id.tv_redem;
      AppCompatTextView tvRedem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedem == null) {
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

      id = R.id.tv_ttl_amount_units;
      AppCompatTextView tvTtlAmountUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvTtlAmountUnits == null) {
        break missingId;
      }

      id = R.id.tv_ttl_amount_units_value;
      AppCompatTextView tvTtlAmountUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTtlAmountUnitsValue == null) {
        break missingId;
      }

      id = R.id.tv_units;
      AppCompatTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.units_title;
      AppCompatTextView unitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitsTitle == null) {
        break missingId;
      }

      id = R.id.units_title_value;
      AppCompatTextView unitsTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (unitsTitleValue == null) {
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

      // Every local is non-null here. The root is cast again for the rootView slot, so rootView
      // and parentLayout end up as the same object.
      return new FragmentTypeRedeemBinding((ConstraintLayout) rootView, amtTitle, amtTitleValue,
          btnProceed, cbRedeemType, clInvestmentBasket, content, grpFolio, grpRedemp,
          grpRedemptionBank, grpTotalAmtUnt, ilFolioValue, ilRedemValue, ilRedemptionBankValue,
          ivCutoff, ivSchemeLogo, line1, mfTvCutoff, parentLayout, scrollview, tvAmounts,
          tvAvlAmountUnits, tvAvlAmountUnitsValue, tvFolio, tvGainTax, tvInvested, tvRedeemValue,
          tvRedeemby, tvRedem, tvRedemptionBank, tvSchemeName, tvTtlAmountUnits,
          tvTtlAmountUnitsValue, tvUnits, unitsTitle, unitsTitleValue, vLine2, vLine3, vLine7,
          vLine8, vLine9);
    }
    // Turns the numeric id into its full resource name for the message. For example, if the lookup
    // for tv_gain_tax returned null, id still holds R.id.tv_gain_tax, and the name comes back in
    // the form package:id/tv_gain_tax.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
