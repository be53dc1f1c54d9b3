/*
 * Binds the views of the fragment_stp_confirm layout to typed fields so callers can reach each
 * view without their own id lookups. Callers either use inflate, which builds the view tree and
 * then delegates, or call bind on a tree they already hold. bind looks up every required id under
 * the root and hands the results to a private constructor that stores them in final fields. The
 * from_schema_layout, to_schema_layout and il_loader views are wrapped in their own binding
 * objects, so this binding owns those nested bindings rather than raw views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Immutable holder: every field is final and assigned once in the constructor, so a returned
 * instance always points at views that existed when bind ran.
 */
public final class FragmentStpConfirmBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot and also exposed publicly as parentLayout.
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
  public final AppCompatTextView content;

  @NonNull
  public final View divider;

  /**
   * Nested binding over the included from_schema_layout; it has the same type as toSchemaLayout,
   * but the two are separate instances bound to different subtrees.
   */
  @NonNull
  public final FragmentCurrentStpContainerBinding fromSchemaLayout;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding for the il_loader include, so its children are reached through ilLoader rather
   * than through fields of this class.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final ConstraintLayout mfAgree;

  /**
   * The same object as rootView, stored a second time under a public name because the root is not
   * otherwise reachable except through getRoot.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatCheckBox rbSort;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final View seperator;

  @NonNull
  public final AppCompatImageView stpInfo;

  @NonNull
  public final AppCompatTextView stpInstructions;

  @NonNull
  public final FragmentCurrentStpContainerBinding toSchemaLayout;

  @NonNull
  public final AppCompatTextView tvAmtUntValue;

  @NonNull
  public final AppCompatTextView tvAssociated;

  @NonNull
  public final AppCompatTextView tvAvailableAmtUt;

  @NonNull
  public final AppCompatTextView tvDividend;

  @NonNull
  public final AppCompatTextView tvDividendValue;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndDateValue;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyValue;

  @NonNull
  public final AppCompatTextView tvInitalInvestment;

  @NonNull
  public final AppCompatTextView tvInitalInvestmentValue;

  @NonNull
  public final AppCompatTextView tvMfTransferTo;

  @NonNull
  public final AppCompatTextView tvMonthlyAmount;

  @NonNull
  public final AppCompatTextView tvMonthlyAmountValue;

  @NonNull
  public final AppCompatTextView tvNumberInstallment;

  @NonNull
  public final AppCompatTextView tvNumberInstallmentValue;

  @NonNull
  public final AppCompatTextView tvSourceSchemeTitle;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartDateValue;

  @NonNull
  public final AppCompatTextView tvStpDate;

  @NonNull
  public final AppCompatTextView tvStpDateValue;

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

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  /**
   * Private, so instances are created only through bind, which guarantees every argument is a view
   * actually found in the tree.
   */
  private FragmentStpConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnProceed, @NonNull CardView cardContainer,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull AppCompatTextView content,
      @NonNull View divider, @NonNull FragmentCurrentStpContainerBinding fromSchemaLayout,
      @NonNull Guideline guideline, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull ConstraintLayout mfAgree, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatCheckBox rbSort, @NonNull ScrollView scrollview, @NonNull View seperator,
      @NonNull AppCompatImageView stpInfo, @NonNull AppCompatTextView stpInstructions,
      @NonNull FragmentCurrentStpContainerBinding toSchemaLayout,
      @NonNull AppCompatTextView tvAmtUntValue, @NonNull AppCompatTextView tvAssociated,
      @NonNull AppCompatTextView tvAvailableAmtUt, @NonNull AppCompatTextView tvDividend,
      @NonNull AppCompatTextView tvDividendValue, @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatTextView tvEndDateValue, @NonNull AppCompatTextView tvFrequency,
      @NonNull AppCompatTextView tvFrequencyValue, @NonNull AppCompatTextView tvInitalInvestment,
      @NonNull AppCompatTextView tvInitalInvestmentValue, @NonNull AppCompatTextView tvMfTransferTo,
      @NonNull AppCompatTextView tvMonthlyAmount, @NonNull AppCompatTextView tvMonthlyAmountValue,
      @NonNull AppCompatTextView tvNumberInstallment,
      @NonNull AppCompatTextView tvNumberInstallmentValue,
      @NonNull AppCompatTextView tvSourceSchemeTitle, @NonNull AppCompatTextView tvStartDate,
      @NonNull AppCompatTextView tvStartDateValue, @NonNull AppCompatTextView tvStpDate,
      @NonNull AppCompatTextView tvStpDateValue, @NonNull AppCompatTextView tvTargetSchemeTitle,
      @NonNull View vLine, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6, @NonNull View vLine7) {
    // Plain field assignments with no checks; the non-null guarantee comes from bind having
    // rejected every missing lookup before calling here.
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cardContainer = cardContainer;
    this.clInvestmentBasket = clInvestmentBasket;
    this.content = content;
    this.divider = divider;
    this.fromSchemaLayout = fromSchemaLayout;
    this.guideline = guideline;
    this.ilLoader = ilLoader;
    this.mfAgree = mfAgree;
    this.parentLayout = parentLayout;
    this.rbSort = rbSort;
    this.scrollview = scrollview;
    this.seperator = seperator;
    this.stpInfo = stpInfo;
    this.stpInstructions = stpInstructions;
    this.toSchemaLayout = toSchemaLayout;
    this.tvAmtUntValue = tvAmtUntValue;
    this.tvAssociated = tvAssociated;
    this.tvAvailableAmtUt = tvAvailableAmtUt;
    this.tvDividend = tvDividend;
    this.tvDividendValue = tvDividendValue;
    this.tvEndDate = tvEndDate;
    this.tvEndDateValue = tvEndDateValue;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvInitalInvestment = tvInitalInvestment;
    this.tvInitalInvestmentValue = tvInitalInvestmentValue;
    this.tvMfTransferTo = tvMfTransferTo;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvMonthlyAmountValue = tvMonthlyAmountValue;
    this.tvNumberInstallment = tvNumberInstallment;
    this.tvNumberInstallmentValue = tvNumberInstallmentValue;
    this.tvSourceSchemeTitle = tvSourceSchemeTitle;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.tvStpDate = tvStpDate;
    this.tvStpDateValue = tvStpDateValue;
    this.tvTargetSchemeTitle = tvTargetSchemeTitle;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the view a fragment or activity would
   * install as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStpConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, because inflating
    // with true would return the parent instead of the layout root, and bind would then search
    // from and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_stp_confirm, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true; when false, parent is only passed to inflate and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every lookup, so a layout missing any required id fails here with the
    // exception raised at the end of bind.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns on full success; the first lookup
   * that yields null ends the search and is the one reported. For example, if both rb_sort and
   * v_line7 were absent, the exception would name rb_sort, because its lookup comes first.
   */
  @NonNull
  public static FragmentStpConfirmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block used as a single exit for failures: each break skips the remaining lookups and
    // the return, landing on the exception code after the block.
    missingId: {
      id = R.id.btn_proceed;
      // findChildViewById searches the descendants of rootView; the result is cast to the declared
      // type at assignment, so a view with the right id but an incompatible class fails with
      // ClassCastException rather than the missing-id message.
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

      // This id is taken from com.facebook.R rather than the app's R class, so the lookup succeeds
      // only if the layout's text view carries that resource id.
      id = com.facebook.R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.from_schema_layout;
      View fromSchemaLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromSchemaLayout == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind, and only the resulting binding
      // object is kept; the raw View local is not passed to the constructor.
      FragmentCurrentStpContainerBinding binding_fromSchemaLayout = FragmentCurrentStpContainerBinding.bind(fromSchemaLayout);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // Same pattern as the schema layouts: il_loader must exist under the root, and what gets
      // stored is the loading-indicator binding built from it.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.mf_agree;
      ConstraintLayout mfAgree = ViewBindings.findChildViewById(rootView, id);
      if (mfAgree == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout, and the same cast is repeated when
      // constructing the result.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.rb_sort;
      AppCompatCheckBox rbSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSort == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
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

      id = R.id.to_schema_layout;
      View toSchemaLayout = ViewBindings.findChildViewById(rootView, id);
      if (toSchemaLayout == null) {
        break missingId;
      }
      // A second, independent FragmentCurrentStpContainerBinding over to_schema_layout; its
      // lookups search only that subtree, so both included copies can reuse the same inner ids
      // without clashing.
      FragmentCurrentStpContainerBinding binding_toSchemaLayout = FragmentCurrentStpContainerBinding.bind(toSchemaLayout);

      // From here to v_line7 every lookup follows the same rule: assign the id, look it up, and
      // break out on null, so any one absent view rejects the whole binding.
      id = R.id.tv_amt_unt_value;
      AppCompatTextView tvAmtUntValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtUntValue == null) {
        break missingId;
      }

      id = R.id.tv_associated;
      AppCompatTextView tvAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociated == null) {
        break missingId;
      }

      id = R.id.tv_available_amt_ut;
      AppCompatTextView tvAvailableAmtUt = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmtUt == null) {
        break missingId;
      }

      id = R.id.tv_dividend;
      AppCompatTextView tvDividend = ViewBindings.findChildViewById(rootView, id);
      if (tvDividend == null) {
        break missingId;
      }

      id = R.id.tv_dividend_value;
      AppCompatTextView tvDividendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendValue == null) {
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

      id = R.id.tv_inital_investment;
      AppCompatTextView tvInitalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInitalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_inital_investment_value;
      AppCompatTextView tvInitalInvestmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInitalInvestmentValue == null) {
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
      AppCompatTextView tvMonthlyAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_number_installment;
      AppCompatTextView tvNumberInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberInstallment == null) {
        break missingId;
      }

      id = R.id.tv_number_installment_value;
      AppCompatTextView tvNumberInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme_title;
      AppCompatTextView tvSourceSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSchemeTitle == null) {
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

      id = R.id.tv_stp_date;
      AppCompatTextView tvStpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStpDate == null) {
        break missingId;
      }

      id = R.id.tv_stp_date_value;
      AppCompatTextView tvStpDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStpDateValue == null) {
        break missingId;
      }

      id = R.id.tv_target_scheme_title;
      AppCompatTextView tvTargetSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSchemeTitle == null) {
        break missingId;
      }

      // The eight v_line views are each required individually; removing one from the layout
      // without removing its lookup would make every bind fail.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_line5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.v_line6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.v_line7;
      View vLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLine7 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all arguments are non-null; argument
      // order must match the constructor's parameter order exactly, since many parameters share
      // the type AppCompatTextView and a swap would still compile.
      return new FragmentStpConfirmBinding((ConstraintLayout) rootView, btnProceed, cardContainer,
          clInvestmentBasket, content, divider, binding_fromSchemaLayout, guideline,
          binding_ilLoader, mfAgree, parentLayout, rbSort, scrollview, seperator, stpInfo,
          stpInstructions, binding_toSchemaLayout, tvAmtUntValue, tvAssociated, tvAvailableAmtUt,
          tvDividend, tvDividendValue, tvEndDate, tvEndDateValue, tvFrequency, tvFrequencyValue,
          tvInitalInvestment, tvInitalInvestmentValue, tvMfTransferTo, tvMonthlyAmount,
          tvMonthlyAmountValue, tvNumberInstallment, tvNumberInstallmentValue, tvSourceSchemeTitle,
          tvStartDate, tvStartDateValue, tvStpDate, tvStpDateValue, tvTargetSchemeTitle, vLine,
          vLine1, vLine2, vLine3, vLine4, vLine5, vLine6, vLine7);
    }
    // Runs only after a break; id still holds the failed lookup's id, and getResourceName turns it
    // into the full resource name so the message identifies the view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with NullPointerException instead of returning a binding with null fields,
    // keeping the promise that every public field is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
