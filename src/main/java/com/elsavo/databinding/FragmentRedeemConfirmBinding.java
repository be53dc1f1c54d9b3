/*
 * Holds typed references to the views of R.layout.fragment_redeem_confirm, so callers reach each
 * widget without their own lookups. inflate builds the view tree, adds it to a parent if asked,
 * and hands the root to bind. bind looks up every required child by id, wraps the included loader
 * view in its own binding, and passes the results to the private constructor. The instance keeps
 * nothing beyond these final references, so it points only at the views of the one tree it was
 * bound to.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentRedeemConfirmBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores this same object in parentLayout too, so both fields name
   * one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpRedemp;

  @NonNull
  public final Group grpRedemptionBank;

  @NonNull
  public final Group grpSipType;

  @NonNull
  public final AppCompatTextView ilFolioValue;

  /**
   * Holds the nested binding built from the child found under il_loader, not the plain View, so
   * the included layout's views are reached through it.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatTextView ilRedemValue;

  @NonNull
  public final AppCompatTextView ilRedemptionBankValue;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final View line1;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView tvAmt;

  @NonNull
  public final AppCompatTextView tvAvailAmtUnt;

  @NonNull
  public final AppCompatTextView tvAvailAmtUntValue;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvInvested;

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
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine7;

  @NonNull
  public final View vLine8;

  @NonNull
  public final View vLine9;

  /**
   * Private, so instances come only from bind, which passes every argument after its null check;
   * the constructor only stores them.
   */
  private FragmentRedeemConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnProceed, @NonNull CardView cardContainer,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull Group grpFolio,
      @NonNull Group grpRedemp, @NonNull Group grpRedemptionBank, @NonNull Group grpSipType,
      @NonNull AppCompatTextView ilFolioValue, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AppCompatTextView ilRedemValue, @NonNull AppCompatTextView ilRedemptionBankValue,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull View line1,
      @NonNull ConstraintLayout parentLayout, @NonNull ScrollView scrollview,
      @NonNull AppCompatTextView tvAmt, @NonNull AppCompatTextView tvAvailAmtUnt,
      @NonNull AppCompatTextView tvAvailAmtUntValue, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvInvested, @NonNull AppCompatTextView tvRedeemby,
      @NonNull AppCompatTextView tvRedem, @NonNull AppCompatTextView tvRedemptionBank,
      @NonNull AppCompatTextView tvSchemeName, @NonNull AppCompatTextView tvTtlAmountUnits,
      @NonNull AppCompatTextView tvTtlAmountUnitsValue, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine7, @NonNull View vLine8, @NonNull View vLine9) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cardContainer = cardContainer;
    this.clInvestmentBasket = clInvestmentBasket;
    this.grpFolio = grpFolio;
    this.grpRedemp = grpRedemp;
    this.grpRedemptionBank = grpRedemptionBank;
    this.grpSipType = grpSipType;
    this.ilFolioValue = ilFolioValue;
    this.ilLoader = ilLoader;
    this.ilRedemValue = ilRedemValue;
    this.ilRedemptionBankValue = ilRedemptionBankValue;
    this.ivSchemeLogo = ivSchemeLogo;
    this.line1 = line1;
    this.parentLayout = parentLayout;
    this.scrollview = scrollview;
    this.tvAmt = tvAmt;
    this.tvAvailAmtUnt = tvAvailAmtUnt;
    this.tvAvailAmtUntValue = tvAvailAmtUntValue;
    this.tvFolio = tvFolio;
    this.tvInvested = tvInvested;
    this.tvRedeemby = tvRedeemby;
    this.tvRedem = tvRedem;
    this.tvRedemptionBank = tvRedemptionBank;
    this.tvSchemeName = tvSchemeName;
    this.tvTtlAmountUnits = tvTtlAmountUnits;
    this.tvTtlAmountUnitsValue = tvTtlAmountUnitsValue;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine7 = vLine7;
    this.vLine8 = vLine8;
    this.vLine9 = vLine9;
  }

  /**
   * Narrows ViewBinding.getRoot() from View to ConstraintLayout, which holds because bind already
   * cast the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step; when attachToParent is true the parent must be non-null, since
   * addView is called on it directly.
   */
  @NonNull
  public static FragmentRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while still letting the parent supply layout params; the root is added by hand only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_redeem_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the order below and stops at the first id it cannot find; a found view of
   * the wrong class throws ClassCastException on assignment, because findChildViewById's return
   * type is inferred from the variable it is assigned to.
   */
  @NonNull
  public static FragmentRedeemConfirmBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the view it was
    // seeking; only full success reaches the return inside it.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; e.g. if
      // btn_proceed is found but card_container is not, the block exits with id equal to
      // R.id.card_container and the later lookups never run.
      id = R.id.btn_proceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cl_investment_basket;
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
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

      id = R.id.grp_sip_type;
      Group grpSipType = ViewBindings.findChildViewById(rootView, id);
      if (grpSipType == null) {
        break missingId;
      }

      id = R.id.il_folio_value;
      AppCompatTextView ilFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFolioValue == null) {
        break missingId;
      }

      id = R.id.il_loader;
      // Looked up as a plain View because it is handed to the included layout's own binding
      // instead of being stored directly.
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind receives a view that exists.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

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

      // The root is not searched for, because findChildViewById looks only among the root's
      // descendants; it is cast directly, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_amt;
      AppCompatTextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tv_avail_amt_unt;
      AppCompatTextView tvAvailAmtUnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailAmtUnt == null) {
        break missingId;
      }

      id = R.id.tv_avail_amt_unt_value;
      AppCompatTextView tvAvailAmtUntValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailAmtUntValue == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_invested;
      AppCompatTextView tvInvested = ViewBindings.findChildViewById(rootView, id);
      if (tvInvested == null) {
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

      // Reached only when every lookup succeeded; the root is cast again to fill the rootView
      // field.
      return new FragmentRedeemConfirmBinding((ConstraintLayout) rootView, btnProceed, cardContainer,
          clInvestmentBasket, grpFolio, grpRedemp, grpRedemptionBank, grpSipType, ilFolioValue,
          binding_ilLoader, ilRedemValue, ilRedemptionBankValue, ivSchemeLogo, line1, parentLayout,
          scrollview, tvAmt, tvAvailAmtUnt, tvAvailAmtUntValue, tvFolio, tvInvested, tvRedeemby,
          tvRedem, tvRedemptionBank, tvSchemeName, tvTtlAmountUnits, tvTtlAmountUnitsValue, vLine1,
          vLine2, vLine7, vLine8, vLine9);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view; a missing card_container gives a name ending in id/card_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, since the @NonNull field it belongs to
    // cannot be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
