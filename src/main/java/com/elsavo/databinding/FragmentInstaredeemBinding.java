/*
 * Keeps typed references to every view that later code needs in a layout whose root is a
 * ConstraintLayout. These include a custom amount view, three Group helpers, a nested binding for
 * an included layout, and a ScrollView. inflate creates the tree, attaches it only on request, and
 * calls bind. bind looks up 32 IDs one at a time in a fixed order and throws with the resource
 * name of the first one that is absent. Two fields, parentLayout and the root, are taken straight
 * from the root view rather than looked up by ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.InstaAmountView;

public final class FragmentInstaredeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a custom view class from the app's customviews package. bind only checks that a view
   * exists under amount_view and does not set it up.
   */
  @NonNull
  public final InstaAmountView amountView;

  @NonNull
  public final AppCompatButton btnProceed;

  /**
   * cl_amc and cl_investment_basket are ConstraintLayouts nested inside the root. They are
   * separate objects from rootView, unlike parentLayout.
   */
  @NonNull
  public final ConstraintLayout clAmc;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final AppCompatTextView content;

  /**
   * These are ConstraintLayout Group helpers. A visibility set on a Group applies to every view it
   * references, so one field can show or hide a whole set of views.
   */
  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpRedemptionBank;

  @NonNull
  public final Group grpSipType;

  /**
   * Despite the il prefix, this is a plain text view and not a nested binding. Only ilLoader wraps
   * an included layout.
   */
  @NonNull
  public final AppCompatTextView ilFolioValue;

  /**
   * This wraps the included layout's own binding. Its child views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatTextView ilRedemptionBankValue;

  @NonNull
  public final AppCompatImageView ivCutoff;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final AppCompatImageView ivTimerLogo;

  /**
   * This is typed only as View, so the layout may use any view class under line_1. The same holds
   * for vLine2, vLine7 and vLine8.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout mfTvCutoff;

  /**
   * This is the same object as rootView and getRoot(). bind gets it by casting the root, not by an
   * ID lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView tvAmc;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvAmt;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvInvested;

  @NonNull
  public final AppCompatTextView tvRedeemby;

  @NonNull
  public final AppCompatTextView tvRedemptionBank;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvUnits;

  @NonNull
  public final AppCompatTextView tvUnitsVal;

  @NonNull
  public final AppCompatTextView tvUnitsValue;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine7;

  @NonNull
  public final View vLine8;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentInstaredeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull InstaAmountView amountView, @NonNull AppCompatButton btnProceed,
      @NonNull ConstraintLayout clAmc, @NonNull ConstraintLayout clInvestmentBasket,
      @NonNull AppCompatTextView content, @NonNull Group grpFolio,
      @NonNull Group grpRedemptionBank, @NonNull Group grpSipType,
      @NonNull AppCompatTextView ilFolioValue, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AppCompatTextView ilRedemptionBankValue, @NonNull AppCompatImageView ivCutoff,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull AppCompatImageView ivTimerLogo,
      @NonNull View line1, @NonNull ConstraintLayout mfTvCutoff,
      @NonNull ConstraintLayout parentLayout, @NonNull ScrollView scrollview,
      @NonNull AppCompatTextView tvAmc, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountValue, @NonNull AppCompatTextView tvAmt,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvInvested,
      @NonNull AppCompatTextView tvRedeemby, @NonNull AppCompatTextView tvRedemptionBank,
      @NonNull AppCompatTextView tvSchemeName, @NonNull AppCompatTextView tvUnits,
      @NonNull AppCompatTextView tvUnitsVal, @NonNull AppCompatTextView tvUnitsValue,
      @NonNull View vLine2, @NonNull View vLine7, @NonNull View vLine8) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.btnProceed = btnProceed;
    this.clAmc = clAmc;
    this.clInvestmentBasket = clInvestmentBasket;
    this.content = content;
    this.grpFolio = grpFolio;
    this.grpRedemptionBank = grpRedemptionBank;
    this.grpSipType = grpSipType;
    this.ilFolioValue = ilFolioValue;
    this.ilLoader = ilLoader;
    this.ilRedemptionBankValue = ilRedemptionBankValue;
    this.ivCutoff = ivCutoff;
    this.ivSchemeLogo = ivSchemeLogo;
    this.ivTimerLogo = ivTimerLogo;
    this.line1 = line1;
    this.mfTvCutoff = mfTvCutoff;
    this.parentLayout = parentLayout;
    this.scrollview = scrollview;
    this.tvAmc = tvAmc;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvAmt = tvAmt;
    this.tvFolio = tvFolio;
    this.tvInvested = tvInvested;
    this.tvRedeemby = tvRedeemby;
    this.tvRedemptionBank = tvRedemptionBank;
    this.tvSchemeName = tvSchemeName;
    this.tvUnits = tvUnits;
    this.tvUnitsVal = tvUnitsVal;
    this.tvUnitsValue = tvUnitsValue;
    this.vLine2 = vLine2;
    this.vLine7 = vLine7;
    this.vLine8 = vLine8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was handed to bind, which is also the object held in parentLayout.
    return rootView;
  }

  @NonNull
  public static FragmentInstaredeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the attach step under this method's control. parent still supplies layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.fragment_instaredeem, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays attached, because addView runs
    // before the lookups.
    return bind(root);
  }

  @NonNull
  public static FragmentInstaredeemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing.
    // When several views are absent, the order of these steps decides which ID gets reported.
    missingId: {
      id = R.id.amount_view;
      // findChildViewById returns a generic type. If a view of a different class sits under this
      // ID, the assignment throws ClassCastException instead of breaking out with a missing-ID
      // message.
      InstaAmountView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cl_amc;
      ConstraintLayout clAmc = ViewBindings.findChildViewById(rootView, id);
      if (clAmc == null) {
        break missingId;
      }

      id = R.id.cl_investment_basket;
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
        break missingId;
      }

      // This ID comes from another package's R class instead of the app's own. The layout's text
      // view must carry exactly that ID for the lookup to succeed.
      id = com.facebook.R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Group helpers are found like any other child. A missing Group stops bind even though the
      // Group draws nothing itself.
      id = R.id.grp_folio;
      Group grpFolio = ViewBindings.findChildViewById(rootView, id);
      if (grpFolio == null) {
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
      // The view is kept as a plain View first, so the null check can report il_loader before the
      // nested bind runs.
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // Hands the included layout to its own bind method. Anything that call throws is not caught
      // here, so it ends this method before the remaining IDs are checked.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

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

      id = R.id.iv_timer_logo;
      AppCompatImageView ivTimerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerLogo == null) {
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

      // There is no lookup here because the root itself fills this field. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_amc;
      AppCompatTextView tvAmc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmc == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_amt;
      AppCompatTextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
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

      id = R.id.tv_units;
      AppCompatTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tv_units_val;
      AppCompatTextView tvUnitsVal = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitsVal == null) {
        break missingId;
      }

      id = R.id.tv_units_value;
      AppCompatTextView tvUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitsValue == null) {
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

      // Reached only when all 32 lookups succeed. The second cast of rootView yields the same
      // object already stored as parentLayout.
      return new FragmentInstaredeemBinding((ConstraintLayout) rootView, amountView, btnProceed,
          clAmc, clInvestmentBasket, content, grpFolio, grpRedemptionBank, grpSipType,
          ilFolioValue, binding_ilLoader, ilRedemptionBankValue, ivCutoff, ivSchemeLogo,
          ivTimerLogo, line1, mfTvCutoff, parentLayout, scrollview, tvAmc, tvAmount, tvAmountValue,
          tvAmt, tvFolio, tvInvested, tvRedeemby, tvRedemptionBank, tvSchemeName, tvUnits,
          tvUnitsVal, tvUnitsValue, vLine2, vLine7, vLine8);
    }
    // Converts the failing integer ID into its resource name in package:type/entry form, so the
    // message names the view. For example, if only tv_units_val is absent, the message ends with
    // id/tv_units_val.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
