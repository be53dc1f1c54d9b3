/*
 * Binds the views of the fragment_current_stp_edit layout to typed, final fields so callers can
 * reach them without repeated lookups. A caller either calls inflate, which builds the view tree
 * from the layout and passes its root to bind, or calls bind directly on a tree that already
 * exists. bind looks up every required child by id in a fixed order and wraps three included
 * sub-layouts in their own binding objects. Only then does it call the private constructor, so an
 * instance exists only when every field could be filled. A missing child stops the lookups and
 * raises a NullPointerException naming that child's resource.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.InvestmentView;
import com.elsavo.customviews.STPAmountView;

/**
 * Instances do not change once built: every field is final and marked non-null, and each is set
 * once by the private constructor.
 */
public final class FragmentCurrentStpEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnProceed;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline1;

  /**
   * Unlike most fields, this one and the two after it hold binding objects for included
   * sub-layouts rather than views, so the views inside those sub-layouts are reached through these
   * objects.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final IncludeInStpTransferBinding includeInStpTransferLay;

  @NonNull
  public final IncludeInNoOfInstallmentsBinding installmentEdit;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ConstraintLayout stpEditContainer;

  @NonNull
  public final AppCompatImageView stpInfo;

  @NonNull
  public final AppCompatTextView stpInstruction;

  @NonNull
  public final AppCompatTextView stpInstructions;

  @NonNull
  public final AppCompatTextView tvAssociated;

  @NonNull
  public final AppCompatTextView tvDividendType;

  @NonNull
  public final AppCompatTextView tvDividendTypeValue;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyValue;

  @NonNull
  public final AppCompatTextView tvInitialInvestmentAmount;

  /**
   * Typed as the custom InvestmentView, so the view under tv_initial_investment_value must be of
   * that type; tvMonthlyAmountValue likewise must be an STPAmountView.
   */
  @NonNull
  public final InvestmentView tvInitialInvestmentValue;

  @NonNull
  public final AppCompatTextView tvMonthlyAmount;

  @NonNull
  public final STPAmountView tvMonthlyAmountValue;

  @NonNull
  public final AppCompatTextView tvNoOfInstallment;

  @NonNull
  public final AppCompatTextView tvSourceSchemeTitle;

  @NonNull
  public final AppCompatTextView tvStpDayOrDate;

  @NonNull
  public final AppCompatTextView tvStpDayOrDateValue;

  /**
   * The six vLine fields are plain View references, so the views under the v_line ids may be of
   * any View type.
   */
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

  @NonNull
  public final AppCompatImageView warningIcon;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; the constructor itself only stores them.
   */
  private FragmentCurrentStpEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnProceed, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline1, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull IncludeInStpTransferBinding includeInStpTransferLay,
      @NonNull IncludeInNoOfInstallmentsBinding installmentEdit, @NonNull ScrollView scrollview,
      @NonNull ConstraintLayout stpEditContainer, @NonNull AppCompatImageView stpInfo,
      @NonNull AppCompatTextView stpInstruction, @NonNull AppCompatTextView stpInstructions,
      @NonNull AppCompatTextView tvAssociated, @NonNull AppCompatTextView tvDividendType,
      @NonNull AppCompatTextView tvDividendTypeValue, @NonNull AppCompatTextView tvFrequency,
      @NonNull AppCompatTextView tvFrequencyValue,
      @NonNull AppCompatTextView tvInitialInvestmentAmount,
      @NonNull InvestmentView tvInitialInvestmentValue, @NonNull AppCompatTextView tvMonthlyAmount,
      @NonNull STPAmountView tvMonthlyAmountValue, @NonNull AppCompatTextView tvNoOfInstallment,
      @NonNull AppCompatTextView tvSourceSchemeTitle, @NonNull AppCompatTextView tvStpDayOrDate,
      @NonNull AppCompatTextView tvStpDayOrDateValue, @NonNull View vLine, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5,
      @NonNull AppCompatImageView warningIcon) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.container = container;
    this.guideline1 = guideline1;
    this.ilLoader = ilLoader;
    this.includeInStpTransferLay = includeInStpTransferLay;
    this.installmentEdit = installmentEdit;
    this.scrollview = scrollview;
    this.stpEditContainer = stpEditContainer;
    this.stpInfo = stpInfo;
    this.stpInstruction = stpInstruction;
    this.stpInstructions = stpInstructions;
    this.tvAssociated = tvAssociated;
    this.tvDividendType = tvDividendType;
    this.tvDividendTypeValue = tvDividendTypeValue;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvInitialInvestmentAmount = tvInitialInvestmentAmount;
    this.tvInitialInvestmentValue = tvInitialInvestmentValue;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvMonthlyAmountValue = tvMonthlyAmountValue;
    this.tvNoOfInstallment = tvNoOfInstallment;
    this.tvSourceSchemeTitle = tvSourceSchemeTitle;
    this.tvStpDayOrDate = tvStpDayOrDate;
    this.tvStpDayOrDateValue = tvStpDayOrDateValue;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; whether it has a parent depends on the
    // caller, or on inflate when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentCurrentStpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off. A non-null parent still supplies layout parameters for
    // the root. Attaching by hand below keeps root as the layout's own top view, because inflating
    // with attachment on would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_current_stp_edit, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null and the root gets no parent-derived layout
    // parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passes the inflated root rather than parent, so lookups search only the new tree even after
    // it has been added to a larger one.
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentStpEditBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. It is set before each lookup so that, after a
    // break, it still names the view that failed, which the code after the block turns into the
    // error message.
    int id;
    // Labeled block used as a single exit for all failures: each null lookup breaks out, skips the
    // constructor call and falls through to the throw. Views are checked in field order, so only
    // the first missing one is reported. For example, if btn_proceed is found but container is
    // not, id is left at R.id.container and none of the later ids are checked.
    missingId: {
      id = R.id.btn_proceed;
      AppCompatTextView btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.il_loader;
      // The included layout is first looked up as a plain View. Only after the null check is it
      // wrapped by IncludeViewLoadingIndicatorBinding.bind, so an absent include is reported with
      // this id here. Any checks on the include's own children happen inside that nested bind.
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.include_in_stp_transfer_lay;
      View includeInStpTransferLay = ViewBindings.findChildViewById(rootView, id);
      if (includeInStpTransferLay == null) {
        break missingId;
      }
      IncludeInStpTransferBinding binding_includeInStpTransferLay = IncludeInStpTransferBinding.bind(includeInStpTransferLay);

      id = R.id.installment_edit;
      View installmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (installmentEdit == null) {
        break missingId;
      }
      IncludeInNoOfInstallmentsBinding binding_installmentEdit = IncludeInNoOfInstallmentsBinding.bind(installmentEdit);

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

      id = R.id.stp_instruction;
      AppCompatTextView stpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (stpInstruction == null) {
        break missingId;
      }

      id = R.id.stp_instructions;
      AppCompatTextView stpInstructions = ViewBindings.findChildViewById(rootView, id);
      if (stpInstructions == null) {
        break missingId;
      }

      id = R.id.tvAssociated;
      AppCompatTextView tvAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociated == null) {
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

      id = R.id.tv_frequency_value;
      AppCompatTextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_initial_investment_amount;
      AppCompatTextView tvInitialInvestmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialInvestmentAmount == null) {
        break missingId;
      }

      id = R.id.tv_initial_investment_value;
      // findChildViewById is generic, so the cast to InvestmentView happens on assignment. A view
      // of another type under this id raises ClassCastException instead of the missing-id error.
      InvestmentView tvInitialInvestmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialInvestmentValue == null) {
        break missingId;
      }

      id = R.id.tv_monthly_amount;
      AppCompatTextView tvMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.tv_monthly_amount_value;
      STPAmountView tvMonthlyAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_installment;
      AppCompatTextView tvNoOfInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfInstallment == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme_title;
      AppCompatTextView tvSourceSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSchemeTitle == null) {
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

      id = R.id.v_line_5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast of rootView to ConstraintLayout comes
      // last, after every child was found, and throws ClassCastException if the root is of another
      // type.
      return new FragmentCurrentStpEditBinding((ConstraintLayout) rootView, btnProceed, container,
          guideline1, binding_ilLoader, binding_includeInStpTransferLay, binding_installmentEdit,
          scrollview, stpEditContainer, stpInfo, stpInstruction, stpInstructions, tvAssociated,
          tvDividendType, tvDividendTypeValue, tvFrequency, tvFrequencyValue,
          tvInitialInvestmentAmount, tvInitialInvestmentValue, tvMonthlyAmount, tvMonthlyAmountValue,
          tvNoOfInstallment, tvSourceSchemeTitle, tvStpDayOrDate, tvStpDayOrDateValue, vLine, vLine1,
          vLine2, vLine3, vLine4, vLine5, warningIcon);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as one ending in
    // id/container. The message therefore names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, matching the @NonNull return type: callers get either a
    // fully filled binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
