/*
 * Turns the views of the fragment_current_stp_edit_new layout into one object with a typed, final
 * field for each required child, so callers do not need to look views up by id. Callers reach it
 * through inflate, which inflates the layout, can attach it to a parent, and then hands the new
 * root to bind. bind can also be called directly on a root that already exists. bind looks up each
 * required view by id in a fixed order and wraps the il_loader include in its own binding. It
 * calls the private constructor only when every lookup succeeds, and otherwise throws an exception
 * naming the first id it could not find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.current_stp_edit.customview.STPEditAmountView;

/**
 * Holds one final reference per required view, so an instance is tied to the view tree it was
 * built from. Binding a newly inflated tree needs a new instance from bind or inflate.
 */
public final class FragmentCurrentStpEditNewBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that type. Callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnProceed;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group has no look of its own. Setting its visibility applies to every view
   * it references, so several views can be shown or hidden as one set.
   */
  @NonNull
  public final Group errorGroupIds;

  @NonNull
  public final EditText etNoInstallment;

  /**
   * A Guideline only gives other views a position to constrain against and is not drawn. bind
   * still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * Not a raw View but the binding of the included layout, built in bind from the view with id
   * il_loader. Reach the loader's children through this object.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatImageView ivInfoActive;

  @NonNull
  public final AppCompatImageView ivSourceSchemeLogo;

  @NonNull
  public final AppCompatImageView ivTargetScheme;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ConstraintLayout stpEditContainer;

  @NonNull
  public final AppCompatImageView stpInfo;

  @NonNull
  public final AppCompatTextView stpInstructions;

  @NonNull
  public final AppCompatTextView tvAmountViewError;

  @NonNull
  public final AppCompatTextView tvAmtUntValue;

  @NonNull
  public final AppCompatTextView tvAssociated;

  @NonNull
  public final AppCompatTextView tvAvailableAmtUt;

  @NonNull
  public final AppCompatTextView tvDatedayError;

  @NonNull
  public final AppCompatTextView tvDividendError;

  @NonNull
  public final AppCompatTextView tvDividendType;

  @NonNull
  public final AppCompatTextView tvDividendTypeValue;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyError;

  @NonNull
  public final AppCompatTextView tvFrequencyValue;

  @NonNull
  public final AppCompatTextView tvInstallmentError;

  @NonNull
  public final AppCompatTextView tvMfTransferTo;

  @NonNull
  public final AppCompatTextView tvMonthlyAmount;

  /**
   * Despite the tv prefix, this is the custom STPEditAmountView type. findChildViewById's result
   * is assigned to this type, so the layout tag for tv_monthly_amount_value must be this class or
   * a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final STPEditAmountView tvMonthlyAmountValue;

  @NonNull
  public final AppCompatTextView tvNoOfInstallment;

  @NonNull
  public final AppCompatTextView tvSameSchemeError;

  @NonNull
  public final AppCompatTextView tvSourceScheme;

  @NonNull
  public final AppCompatTextView tvSourceschemeCategory;

  @NonNull
  public final AppCompatTextView tvStpDayOrDate;

  @NonNull
  public final AppCompatTextView tvStpDayOrDateValue;

  @NonNull
  public final AppCompatTextView tvTargetSchemeCategory;

  @NonNull
  public final AppCompatTextView tvTargetSchemeError;

  @NonNull
  public final AppCompatTextView tvTargetSchemeTitle;

  @NonNull
  public final View vLine;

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

  /**
   * Private, and called only from bind once every lookup has returned non-null. Many parameters
   * share the type AppCompatTextView or View, so swapping two arguments at the call site would
   * still compile but would store the wrong view in a field.
   */
  private FragmentCurrentStpEditNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnProceed, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull Group errorGroupIds, @NonNull EditText etNoInstallment,
      @NonNull Guideline guideline1, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AppCompatImageView ivInfoActive, @NonNull AppCompatImageView ivSourceSchemeLogo,
      @NonNull AppCompatImageView ivTargetScheme, @NonNull ScrollView scrollview,
      @NonNull ConstraintLayout stpEditContainer, @NonNull AppCompatImageView stpInfo,
      @NonNull AppCompatTextView stpInstructions, @NonNull AppCompatTextView tvAmountViewError,
      @NonNull AppCompatTextView tvAmtUntValue, @NonNull AppCompatTextView tvAssociated,
      @NonNull AppCompatTextView tvAvailableAmtUt, @NonNull AppCompatTextView tvDatedayError,
      @NonNull AppCompatTextView tvDividendError, @NonNull AppCompatTextView tvDividendType,
      @NonNull AppCompatTextView tvDividendTypeValue, @NonNull AppCompatTextView tvFrequency,
      @NonNull AppCompatTextView tvFrequencyError, @NonNull AppCompatTextView tvFrequencyValue,
      @NonNull AppCompatTextView tvInstallmentError, @NonNull AppCompatTextView tvMfTransferTo,
      @NonNull AppCompatTextView tvMonthlyAmount, @NonNull STPEditAmountView tvMonthlyAmountValue,
      @NonNull AppCompatTextView tvNoOfInstallment, @NonNull AppCompatTextView tvSameSchemeError,
      @NonNull AppCompatTextView tvSourceScheme, @NonNull AppCompatTextView tvSourceschemeCategory,
      @NonNull AppCompatTextView tvStpDayOrDate, @NonNull AppCompatTextView tvStpDayOrDateValue,
      @NonNull AppCompatTextView tvTargetSchemeCategory,
      @NonNull AppCompatTextView tvTargetSchemeError,
      @NonNull AppCompatTextView tvTargetSchemeTitle, @NonNull View vLine, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5) {
    // Plain assignments with no null checks; bind has already rejected any missing view before it
    // gets here.
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.container = container;
    this.divider = divider;
    this.errorGroupIds = errorGroupIds;
    this.etNoInstallment = etNoInstallment;
    this.guideline1 = guideline1;
    this.ilLoader = ilLoader;
    this.ivInfoActive = ivInfoActive;
    this.ivSourceSchemeLogo = ivSourceSchemeLogo;
    this.ivTargetScheme = ivTargetScheme;
    this.scrollview = scrollview;
    this.stpEditContainer = stpEditContainer;
    this.stpInfo = stpInfo;
    this.stpInstructions = stpInstructions;
    this.tvAmountViewError = tvAmountViewError;
    this.tvAmtUntValue = tvAmtUntValue;
    this.tvAssociated = tvAssociated;
    this.tvAvailableAmtUt = tvAvailableAmtUt;
    this.tvDatedayError = tvDatedayError;
    this.tvDividendError = tvDividendError;
    this.tvDividendType = tvDividendType;
    this.tvDividendTypeValue = tvDividendTypeValue;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyError = tvFrequencyError;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvInstallmentError = tvInstallmentError;
    this.tvMfTransferTo = tvMfTransferTo;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvMonthlyAmountValue = tvMonthlyAmountValue;
    this.tvNoOfInstallment = tvNoOfInstallment;
    this.tvSameSchemeError = tvSameSchemeError;
    this.tvSourceScheme = tvSourceScheme;
    this.tvSourceschemeCategory = tvSourceschemeCategory;
    this.tvStpDayOrDate = tvStpDayOrDate;
    this.tvStpDayOrDateValue = tvStpDayOrDateValue;
    this.tvTargetSchemeCategory = tvTargetSchemeCategory;
    this.tvTargetSchemeError = tvTargetSchemeError;
    this.tvTargetSchemeTitle = tvTargetSchemeTitle;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received and cast, which is the view to hand to the host as
    // this screen's content.
    return rootView;
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. The result has the same shape as a
   * direct call to bind on an existing root.
   */
  @NonNull
  public static FragmentCurrentStpEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit that parent's type,
    // but attachment is held back here. That way inflate returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_current_stp_edit_new, parent, false);
    // Attaches only when asked. With false, the caller decides when and where the returned root
    // joins the hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups run on the freshly inflated root, so the binding refers only to views from this
    // inflation.
    return bind(root);
  }

  /**
   * Checks that every required view exists beneath rootView and collects them into a new binding.
   * The only exit on the success path is the return inside the labelled block.
   */
  @NonNull
  public static FragmentCurrentStpEditNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the error code below it, skipping
    // construction. The code after the block therefore runs only on failure, with id holding the
    // missing view's id.
    missingId: {
      id = R.id.btn_proceed;
      // The generic result is inferred from the variable's type, so a view with the right id but
      // an incompatible class gives a ClassCastException rather than null.
      AppCompatTextView btnProceed = ViewBindings.findChildViewById(rootView, id);
      // Lookups run top to bottom, so when several views are missing only the earliest one is
      // reported. If both tv_frequency and v_line_5 were absent, the message would name
      // tv_frequency.
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_group_ids;
      Group errorGroupIds = ViewBindings.findChildViewById(rootView, id);
      if (errorGroupIds == null) {
        break missingId;
      }

      id = R.id.et_no_installment;
      EditText etNoInstallment = ViewBindings.findChildViewById(rootView, id);
      if (etNoInstallment == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.il_loader;
      // Looked up as a plain View because only its existence is checked here. The typed access
      // comes from the nested binding built next.
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // Built after the null check, so the nested bind always receives a real view. Moving this
      // line above the check would pass null into it.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.iv_info_active;
      AppCompatImageView ivInfoActive = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoActive == null) {
        break missingId;
      }

      id = R.id.iv_source_scheme_logo;
      AppCompatImageView ivSourceSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceSchemeLogo == null) {
        break missingId;
      }

      id = R.id.iv_target_scheme;
      AppCompatImageView ivTargetScheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetScheme == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.stp_edit_container;
      ConstraintLayout stpEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (stpEditContainer == null) {
        break missingId;
      }

      id = R.id.stp_info;
      AppCompatImageView stpInfo = ViewBindings.findChildViewById(rootView, id);
      if (stpInfo == null) {
        break missingId;
      }

      id = R.id.stp_instructions;
      AppCompatTextView stpInstructions = ViewBindings.findChildViewById(rootView, id);
      if (stpInstructions == null) {
        break missingId;
      }

      id = R.id.tv_amount_view_error;
      AppCompatTextView tvAmountViewError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountViewError == null) {
        break missingId;
      }

      id = R.id.tv_amt_unt_value;
      AppCompatTextView tvAmtUntValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtUntValue == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the snake-case ids around it. A rename in the
      // layout must be matched here, or the lookup returns null and bind throws.
      id = R.id.tvAssociated;
      AppCompatTextView tvAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociated == null) {
        break missingId;
      }

      id = R.id.tv_available_amt_ut;
      AppCompatTextView tvAvailableAmtUt = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmtUt == null) {
        break missingId;
      }

      id = R.id.tv_dateday_error;
      AppCompatTextView tvDatedayError = ViewBindings.findChildViewById(rootView, id);
      if (tvDatedayError == null) {
        break missingId;
      }

      id = R.id.tv_dividend_error;
      AppCompatTextView tvDividendError = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendError == null) {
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

      id = R.id.tv_frequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_frequency_error;
      AppCompatTextView tvFrequencyError = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyError == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      AppCompatTextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_installment_error;
      AppCompatTextView tvInstallmentError = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentError == null) {
        break missingId;
      }

      id = R.id.tv_mf_transfer_to;
      AppCompatTextView tvMfTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMfTransferTo == null) {
        break missingId;
      }

      id = R.id.tv_monthly_amount;
      AppCompatTextView tvMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.tv_monthly_amount_value;
      // The lookup is assigned to the custom type, not AppCompatTextView. If the layout used a
      // different view class for this id, the cast inside the lookup would fail.
      STPEditAmountView tvMonthlyAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_installment;
      AppCompatTextView tvNoOfInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfInstallment == null) {
        break missingId;
      }

      id = R.id.tv_same_scheme_error;
      AppCompatTextView tvSameSchemeError = ViewBindings.findChildViewById(rootView, id);
      if (tvSameSchemeError == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme;
      AppCompatTextView tvSourceScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceScheme == null) {
        break missingId;
      }

      id = R.id.tv_sourcescheme_category;
      AppCompatTextView tvSourceschemeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceschemeCategory == null) {
        break missingId;
      }

      id = R.id.tv_stp_day_or_date;
      AppCompatTextView tvStpDayOrDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStpDayOrDate == null) {
        break missingId;
      }

      id = R.id.tv_stp_day_or_date_value;
      AppCompatTextView tvStpDayOrDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStpDayOrDateValue == null) {
        break missingId;
      }

      id = R.id.tv_target_scheme_category;
      AppCompatTextView tvTargetSchemeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSchemeCategory == null) {
        break missingId;
      }

      id = R.id.tv_target_scheme_error;
      AppCompatTextView tvTargetSchemeError = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSchemeError == null) {
        break missingId;
      }

      id = R.id.tv_target_scheme_title;
      AppCompatTextView tvTargetSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSchemeTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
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

      // Last lookup. Reaching the return below means all required views, including the nested
      // loader binding, were found.
      id = R.id.v_line_5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout, and a different
      // root type fails here with a ClassCastException. The arguments must stay in the
      // constructor's parameter order.
      return new FragmentCurrentStpEditNewBinding((ConstraintLayout) rootView, btnProceed,
          container, divider, errorGroupIds, etNoInstallment, guideline1, binding_ilLoader,
          ivInfoActive, ivSourceSchemeLogo, ivTargetScheme, scrollview, stpEditContainer, stpInfo,
          stpInstructions, tvAmountViewError, tvAmtUntValue, tvAssociated, tvAvailableAmtUt,
          tvDatedayError, tvDividendError, tvDividendType, tvDividendTypeValue, tvFrequency,
          tvFrequencyError, tvFrequencyValue, tvInstallmentError, tvMfTransferTo, tvMonthlyAmount,
          tvMonthlyAmountValue, tvNoOfInstallment, tvSameSchemeError, tvSourceScheme,
          tvSourceschemeCategory, tvStpDayOrDate, tvStpDayOrDateValue, tvTargetSchemeCategory,
          tvTargetSchemeError, tvTargetSchemeTitle, vLine, vLine1, vLine2, vLine3, vLine4, vLine5);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns it into the full package:id/entry name, so for a missing tv_frequency the message ends
    // in id/tv_frequency.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully populated binding or this exception, so no partially bound
    // instance with null fields can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
