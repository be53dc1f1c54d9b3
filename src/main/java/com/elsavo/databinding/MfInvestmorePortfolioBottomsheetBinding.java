/*
 * Binds the invest-more portfolio bottom sheet, whose root is a FrameLayout, to typed references
 * of its button, containers, dividers, ConstraintLayout helpers, an included header and many text
 * views. inflate builds R.layout.mf_investmore_portfolio_bottomsheet and passes the root to bind;
 * bind can also be called on a view inflated elsewhere. bind walks the required ids in a fixed
 * sequence, stops at the first one it cannot find, and throws with that id's resource name. When
 * all are present, it hands every reference to the private constructor in one call. The included
 * header is wrapped in its own binding class during the walk.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfInvestmorePortfolioBottomsheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnInvestmore;

  /**
   * clCTARedirection, clGoal, clInvestmoreDialog, moveLayout, movecontainer and transactionLayout
   * are ConstraintLayout containers found by id somewhere below the FrameLayout root; none of them
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout clCTARedirection;

  @NonNull
  public final ConstraintLayout clGoal;

  @NonNull
  public final ConstraintLayout clInvestmoreDialog;

  /**
   * The divider references are declared as plain View. So the lookup accepts whatever view class
   * the layout uses for these ids, and they can never fail with a cast error.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerGoal1;

  /**
   * Group and Guideline are ConstraintLayout helper views rather than visible content. They are
   * still found by id like ordinary children, so the layout must give them these exact ids or bind
   * throws.
   */
  @NonNull
  public final Group grpCTA;

  @NonNull
  public final Guideline guidelineMiddle;

  /**
   * This field holds a nested binding rather than a view. bind finds the include's root by
   * R.id.include_sip_header and passes it to MfSchemeSearchRowHeaderBinding.bind, so the header's
   * own children are reached through this object.
   */
  @NonNull
  public final MfSchemeSearchRowHeaderBinding includeSipHeader;

  @NonNull
  public final ConstraintLayout moveLayout;

  @NonNull
  public final ConstraintLayout movecontainer;

  /**
   * This is the same object as rootView, filled from the one cast root in bind. It needs no lookup
   * and can never be the missing id.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final View sipDivider;

  @NonNull
  public final ConstraintLayout transactionLayout;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvAssociatedGoals;

  @NonNull
  public final AppCompatTextView tvAssociatedGoalsValue;

  @NonNull
  public final AppCompatTextView tvCurrentNav;

  @NonNull
  public final AppCompatTextView tvCurrentNavValue;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailValue;

  @NonNull
  public final AppCompatTextView tvFolioNumber;

  @NonNull
  public final AppCompatTextView tvFolioNumberValue;

  @NonNull
  public final AppCompatTextView tvInvestor;

  @NonNull
  public final AppCompatTextView tvInvestorValue;

  @NonNull
  public final AppCompatTextView tvMobileNumber;

  @NonNull
  public final AppCompatTextView tvMobileNumberValue;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvRedeem;

  @NonNull
  public final AppCompatTextView tvRedemptionAccount;

  @NonNull
  public final AppCompatTextView tvRedemptionAccountValue;

  @NonNull
  public final AppCompatTextView tvSTP;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final AppCompatTextView tvSwp;

  @NonNull
  public final AppCompatTextView tvTransaction;

  @NonNull
  public final AppCompatTextView tvUnits;

  @NonNull
  public final AppCompatTextView tvUnitsValue;

  /**
   * The constructor is private, so bind is the only way to get an instance. Its parameters follow
   * field order and are stored without further checks, because bind has already rejected any
   * missing view.
   */
  private MfInvestmorePortfolioBottomsheetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnInvestmore, @NonNull ConstraintLayout clCTARedirection,
      @NonNull ConstraintLayout clGoal, @NonNull ConstraintLayout clInvestmoreDialog,
      @NonNull View divider2, @NonNull View divider3, @NonNull View dividerGoal1,
      @NonNull Group grpCTA, @NonNull Guideline guidelineMiddle,
      @NonNull MfSchemeSearchRowHeaderBinding includeSipHeader,
      @NonNull ConstraintLayout moveLayout, @NonNull ConstraintLayout movecontainer,
      @NonNull FrameLayout parentFrameLayout, @NonNull View sipDivider,
      @NonNull ConstraintLayout transactionLayout, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountValue, @NonNull AppCompatTextView tvAssociatedGoals,
      @NonNull AppCompatTextView tvAssociatedGoalsValue, @NonNull AppCompatTextView tvCurrentNav,
      @NonNull AppCompatTextView tvCurrentNavValue, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvEmailValue, @NonNull AppCompatTextView tvFolioNumber,
      @NonNull AppCompatTextView tvFolioNumberValue, @NonNull AppCompatTextView tvInvestor,
      @NonNull AppCompatTextView tvInvestorValue, @NonNull AppCompatTextView tvMobileNumber,
      @NonNull AppCompatTextView tvMobileNumberValue, @NonNull AppCompatTextView tvMove,
      @NonNull AppCompatTextView tvRedeem, @NonNull AppCompatTextView tvRedemptionAccount,
      @NonNull AppCompatTextView tvRedemptionAccountValue, @NonNull AppCompatTextView tvSTP,
      @NonNull AppCompatTextView tvSwitch, @NonNull AppCompatTextView tvSwp,
      @NonNull AppCompatTextView tvTransaction, @NonNull AppCompatTextView tvUnits,
      @NonNull AppCompatTextView tvUnitsValue) {
    this.rootView = rootView;
    this.btnInvestmore = btnInvestmore;
    this.clCTARedirection = clCTARedirection;
    this.clGoal = clGoal;
    this.clInvestmoreDialog = clInvestmoreDialog;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerGoal1 = dividerGoal1;
    this.grpCTA = grpCTA;
    this.guidelineMiddle = guidelineMiddle;
    this.includeSipHeader = includeSipHeader;
    this.moveLayout = moveLayout;
    this.movecontainer = movecontainer;
    this.parentFrameLayout = parentFrameLayout;
    this.sipDivider = sipDivider;
    this.transactionLayout = transactionLayout;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvAssociatedGoals = tvAssociatedGoals;
    this.tvAssociatedGoalsValue = tvAssociatedGoalsValue;
    this.tvCurrentNav = tvCurrentNav;
    this.tvCurrentNavValue = tvCurrentNavValue;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvFolioNumber = tvFolioNumber;
    this.tvFolioNumberValue = tvFolioNumberValue;
    this.tvInvestor = tvInvestor;
    this.tvInvestorValue = tvInvestorValue;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumberValue = tvMobileNumberValue;
    this.tvMove = tvMove;
    this.tvRedeem = tvRedeem;
    this.tvRedemptionAccount = tvRedemptionAccount;
    this.tvRedemptionAccountValue = tvRedemptionAccountValue;
    this.tvSTP = tvSTP;
    this.tvSwitch = tvSwitch;
    this.tvSwp = tvSwp;
    this.tvTransaction = tvTransaction;
    this.tvUnits = tvUnits;
    this.tvUnitsValue = tvUnitsValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Covariant return of ViewBinding.getRoot, so callers get the FrameLayout without casting it
    // themselves.
    return rootView;
  }

  @NonNull
  public static MfInvestmorePortfolioBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout params suited
    // to it. Adding the root to the parent is left to the explicit step below.
    View root = inflater.inflate(R.layout.mf_investmore_portfolio_bottomsheet, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws, the root has already been added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfInvestmorePortfolioBottomsheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each block sets id before its lookup. If the lookup returns null, the labelled break
      // leaves id holding exactly the missing one, which the message at the end reports.
      id = R.id.btnInvestmore;
      // findChildViewById is generic, so its result is cast to AppCompatButton at this assignment.
      // A view with this id of another class throws ClassCastException here rather than being
      // reported as missing.
      AppCompatButton btnInvestmore = ViewBindings.findChildViewById(rootView, id);
      if (btnInvestmore == null) {
        break missingId;
      }

      id = R.id.clCTARedirection;
      ConstraintLayout clCTARedirection = ViewBindings.findChildViewById(rootView, id);
      if (clCTARedirection == null) {
        break missingId;
      }

      id = R.id.clGoal;
      ConstraintLayout clGoal = ViewBindings.findChildViewById(rootView, id);
      if (clGoal == null) {
        break missingId;
      }

      id = R.id.cl_investmore_dialog;
      ConstraintLayout clInvestmoreDialog = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmoreDialog == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.dividerGoal1;
      View dividerGoal1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerGoal1 == null) {
        break missingId;
      }

      id = R.id.grpCTA;
      Group grpCTA = ViewBindings.findChildViewById(rootView, id);
      if (grpCTA == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.include_sip_header;
      // This is looked up as a plain View because only its presence is checked at this point. Its
      // typed children are resolved by the nested binding in the next step.
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      // Any exception from this nested bind is not caught by the labelled block. It propagates
      // unchanged rather than being reported as a missing include_sip_header.
      MfSchemeSearchRowHeaderBinding binding_includeSipHeader = MfSchemeSearchRowHeaderBinding.bind(includeSipHeader);

      id = R.id.move_layout;
      ConstraintLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.movecontainer;
      ConstraintLayout movecontainer = ViewBindings.findChildViewById(rootView, id);
      if (movecontainer == null) {
        break missingId;
      }

      // No lookup is needed here because this view is the root itself. The cast sits midway
      // through the walk, so a root that is not a FrameLayout passes the earlier lookups before
      // failing with ClassCastException. For example, a LinearLayout root that lacks btnInvestmore
      // reports btnInvestmore as missing, not a cast error.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

      id = R.id.sip_divider;
      View sipDivider = ViewBindings.findChildViewById(rootView, id);
      if (sipDivider == null) {
        break missingId;
      }

      id = R.id.transaction_layout;
      ConstraintLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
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

      id = R.id.tv_associated_goals;
      AppCompatTextView tvAssociatedGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociatedGoals == null) {
        break missingId;
      }

      // The ids mix naming styles, such as tv_associated_goals_Value beside tv_amount_value. The
      // generated constants must match the layout exactly, so renaming an id in the layout means
      // renaming it in this walk too.
      id = R.id.tv_associated_goals_Value;
      AppCompatTextView tvAssociatedGoalsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociatedGoalsValue == null) {
        break missingId;
      }

      id = R.id.tv_current_nav;
      AppCompatTextView tvCurrentNav = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNav == null) {
        break missingId;
      }

      id = R.id.tv_current_nav_Value;
      AppCompatTextView tvCurrentNavValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNavValue == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      AppCompatTextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_folio_number;
      AppCompatTextView tvFolioNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumber == null) {
        break missingId;
      }

      id = R.id.tv_folio_number_value;
      AppCompatTextView tvFolioNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_investor;
      AppCompatTextView tvInvestor = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestor == null) {
        break missingId;
      }

      id = R.id.tv_investor_value;
      AppCompatTextView tvInvestorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorValue == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      AppCompatTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number_Value;
      AppCompatTextView tvMobileNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberValue == null) {
        break missingId;
      }

      // From here several ids switch to camel case, such as tvMove, tvRedeem and tvSTP. They are
      // separate constants from any snake_case spelling, so a layout that uses tv_move would fail
      // this lookup.
      id = R.id.tvMove;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      AppCompatTextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tv_redemption_account;
      AppCompatTextView tvRedemptionAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionAccount == null) {
        break missingId;
      }

      id = R.id.tv_redemption_account_Value;
      AppCompatTextView tvRedemptionAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionAccountValue == null) {
        break missingId;
      }

      id = R.id.tvSTP;
      AppCompatTextView tvSTP = ViewBindings.findChildViewById(rootView, id);
      if (tvSTP == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      AppCompatTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvSwp;
      AppCompatTextView tvSwp = ViewBindings.findChildViewById(rootView, id);
      if (tvSwp == null) {
        break missingId;
      }

      id = R.id.tvTransaction;
      AppCompatTextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_units;
      AppCompatTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tv_units_value;
      AppCompatTextView tvUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitsValue == null) {
        break missingId;
      }

      // This line is reached only when every lookup above succeeded. The root is cast again for
      // the rootView field, which ends up as the same object as parentFrameLayout.
      return new MfInvestmorePortfolioBottomsheetBinding((FrameLayout) rootView, btnInvestmore,
          clCTARedirection, clGoal, clInvestmoreDialog, divider2, divider3, dividerGoal1, grpCTA,
          guidelineMiddle, binding_includeSipHeader, moveLayout, movecontainer, parentFrameLayout,
          sipDivider, transactionLayout, tvAmount, tvAmountValue, tvAssociatedGoals,
          tvAssociatedGoalsValue, tvCurrentNav, tvCurrentNavValue, tvEmail, tvEmailValue,
          tvFolioNumber, tvFolioNumberValue, tvInvestor, tvInvestorValue, tvMobileNumber,
          tvMobileNumberValue, tvMove, tvRedeem, tvRedemptionAccount, tvRedemptionAccountValue,
          tvSTP, tvSwitch, tvSwp, tvTransaction, tvUnits, tvUnitsValue);
    }
    // Only the first missing id is reported. For example, with both tv_email and tv_units absent,
    // the walk stops at tv_email, and tv_units is never checked until the layout is corrected and
    // bind runs again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
