/*
 * Binds an inflated layout with a ConstraintLayout root to two Guideline children and twenty-four
 * AppCompatTextView children, exposed as final public fields that are mostly named in X/XValue
 * pairs. The static bind method is the only way to build an instance. It looks the children up one
 * by one in a fixed order and records each id before its lookup. On the first absent child it
 * turns that id into a resource name and throws NullPointerException. Only after all twenty-six
 * lookups succeed does it cast the root and call the private constructor, and getRoot returns that
 * root so the caller can place or show the bound tree.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class VCurrentTriggerDetailBinding implements ViewBinding {
  /**
   * Keeps the view passed to bind, cast to ConstraintLayout; it is private and reachable only
   * through getRoot, so the typed child fields are the only other handles the binding offers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Matched to R.id.guideline_1, while guideline2 is matched to R.id.guideline2; the two ids
   * differ in spelling, so renaming either in the layout must be mirrored in bind.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * tvAccountName pairs with tvAccountValue, not tvAccountNameValue, unlike the X/XValue naming
   * that every other text-view pair here follows; code that locates a value view by that pattern
   * must use this name.
   */
  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvAccountValue;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvCurrIndexNav;

  @NonNull
  public final AppCompatTextView tvCurrIndexNavValue;

  @NonNull
  public final AppCompatTextView tvDividendOption;

  @NonNull
  public final AppCompatTextView tvDividendOptionValue;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndDateValue;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvPortfolio;

  @NonNull
  public final AppCompatTextView tvPortfolioValue;

  @NonNull
  public final AppCompatTextView tvSourceScheme;

  @NonNull
  public final AppCompatTextView tvSourceSchemeValue;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartDateValue;

  @NonNull
  public final AppCompatTextView tvTriggerCondition;

  @NonNull
  public final AppCompatTextView tvTriggerConditionValue;

  @NonNull
  public final AppCompatTextView tvTriggerIf;

  @NonNull
  public final AppCompatTextView tvTriggerIfValue;

  @NonNull
  public final AppCompatTextView tvTriggerType;

  @NonNull
  public final AppCompatTextView tvTriggerTypeValue;

  /**
   * Reached only from bind after every child has been found, so no argument is null; the
   * constructor copies the twenty-seven references into fields and does no other work.
   */
  private VCurrentTriggerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatTextView tvAccountName, @NonNull AppCompatTextView tvAccountValue,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountValue,
      @NonNull AppCompatTextView tvCurrIndexNav,
      @NonNull AppCompatTextView tvCurrIndexNavValue,
      @NonNull AppCompatTextView tvDividendOption,
      @NonNull AppCompatTextView tvDividendOptionValue,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvEndDateValue,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvFolioValue,
      @NonNull AppCompatTextView tvPortfolio, @NonNull AppCompatTextView tvPortfolioValue,
      @NonNull AppCompatTextView tvSourceScheme,
      @NonNull AppCompatTextView tvSourceSchemeValue,
      @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvStartDateValue,
      @NonNull AppCompatTextView tvTriggerCondition,
      @NonNull AppCompatTextView tvTriggerConditionValue,
      @NonNull AppCompatTextView tvTriggerIf, @NonNull AppCompatTextView tvTriggerIfValue,
      @NonNull AppCompatTextView tvTriggerType,
      @NonNull AppCompatTextView tvTriggerTypeValue) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvAccountName = tvAccountName;
    this.tvAccountValue = tvAccountValue;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvCurrIndexNav = tvCurrIndexNav;
    this.tvCurrIndexNavValue = tvCurrIndexNavValue;
    this.tvDividendOption = tvDividendOption;
    this.tvDividendOptionValue = tvDividendOptionValue;
    this.tvEndDate = tvEndDate;
    this.tvEndDateValue = tvEndDateValue;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvPortfolio = tvPortfolio;
    this.tvPortfolioValue = tvPortfolioValue;
    this.tvSourceScheme = tvSourceScheme;
    this.tvSourceSchemeValue = tvSourceSchemeValue;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.tvTriggerCondition = tvTriggerCondition;
    this.tvTriggerConditionValue = tvTriggerConditionValue;
    this.tvTriggerIf = tvTriggerIf;
    this.tvTriggerIfValue = tvTriggerIfValue;
    this.tvTriggerType = tvTriggerType;
    this.tvTriggerTypeValue = tvTriggerTypeValue;
  }

  /**
   * Returns the same object on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires the ConstraintLayout root of this layout: ViewBindings.findChildViewById searches the
   * descendants of rootView and returns null when rootView is not a ViewGroup, in which case the
   * first lookup breaks with guideline_1.
   */
  @NonNull
  public static VCurrentTriggerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Storing the id before each lookup is what lets the code after the block name the failing
      // view: if tv_end_date is absent, the ten lookups before it succeed, the break leaves id
      // equal to R.id.tv_end_date, and the message names that entry.
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several views are missing at once;
      // only the first absent one in this sequence is named, and the rest are never checked.
      id = R.id.tv_account_name;
      AppCompatTextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_value;
      AppCompatTextView tvAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountValue == null) {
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

      id = R.id.tv_curr_index_nav;
      AppCompatTextView tvCurrIndexNav = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrIndexNav == null) {
        break missingId;
      }

      id = R.id.tv_curr_index_nav_value;
      AppCompatTextView tvCurrIndexNavValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrIndexNavValue == null) {
        break missingId;
      }

      id = R.id.tv_dividend_option;
      AppCompatTextView tvDividendOption = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendOption == null) {
        break missingId;
      }

      id = R.id.tv_dividend_option_value;
      AppCompatTextView tvDividendOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendOptionValue == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date_value;
      AppCompatTextView tvEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateValue == null) {
        break missingId;
      }

      // tv_folio and tv_folio_value are the same ids that VCurrentSwpDetailBinding looks up; each
      // binding searches only inside its own root, so the shared ids do not collide.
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

      id = R.id.tv_portfolio;
      AppCompatTextView tvPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_value;
      AppCompatTextView tvPortfolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioValue == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme;
      AppCompatTextView tvSourceScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceScheme == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme_value;
      AppCompatTextView tvSourceSchemeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSchemeValue == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_value;
      AppCompatTextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      // The last six lookups cover the trigger pairs; any of them missing still aborts the whole
      // bind, so no partly bound object is returned.
      id = R.id.tv_trigger_condition;
      AppCompatTextView tvTriggerCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerCondition == null) {
        break missingId;
      }

      id = R.id.tv_trigger_condition_value;
      AppCompatTextView tvTriggerConditionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerConditionValue == null) {
        break missingId;
      }

      id = R.id.tv_trigger_if;
      AppCompatTextView tvTriggerIf = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerIf == null) {
        break missingId;
      }

      id = R.id.tv_trigger_if_value;
      AppCompatTextView tvTriggerIfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerIfValue == null) {
        break missingId;
      }

      id = R.id.tv_trigger_type;
      AppCompatTextView tvTriggerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_type_value;
      AppCompatTextView tvTriggerTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerTypeValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only here, after all children are found; a root of any
      // other type that holds every id throws ClassCastException rather than the missing-view
      // exception.
      return new VCurrentTriggerDetailBinding((ConstraintLayout) rootView, guideline1, guideline2,
          tvAccountName, tvAccountValue, tvAmount, tvAmountValue, tvCurrIndexNav,
          tvCurrIndexNavValue, tvDividendOption, tvDividendOptionValue, tvEndDate, tvEndDateValue,
          tvFolio, tvFolioValue, tvPortfolio, tvPortfolioValue, tvSourceScheme, tvSourceSchemeValue,
          tvStartDate, tvStartDateValue, tvTriggerCondition, tvTriggerConditionValue, tvTriggerIf,
          tvTriggerIfValue, tvTriggerType, tvTriggerTypeValue);
    }
    // Reached only through a break, since a full run returns above; getResourceName converts the
    // numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers that handle
    // missing views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
