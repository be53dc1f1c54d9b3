/*
 * Wraps a layout whose root is a ConstraintLayout and exposes thirteen of its descendant views as
 * public final fields, including four Guideline anchors and one AmountPercentageView, so callers
 * skip repeated id lookups. The static bind method is the only way to build an instance. It
 * resolves every view by resource id in a fixed order, passes them all to the private constructor
 * and returns the result. If any lookup comes back null it throws instead, so an existing instance
 * never holds a null field. getRoot hands back the same view that bind received.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountPercentageView;

public final class IncludeStepUpSipBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbInvestmentType;

  /**
   * Guidelines are looked up like any other view, so a layout that removes any of the four guides
   * makes bind throw, just as a missing text view would.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout llStepupSipFrequencyValue;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvInstallmentAmount;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvStepupSipFrequency;

  @NonNull
  public final AppCompatTextView tvStepupSipFrequencyValue;

  @NonNull
  public final AppCompatTextView tvWorks;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final Guideline verticalGuidelineToggle;

  /**
   * findChildViewById is generic, so its result is cast to AmountPercentageView at the assignment
   * in bind. A view of another class under view_stepup_sip throws ClassCastException there instead
   * of being reported as missing.
   */
  @NonNull
  public final AmountPercentageView viewStepupSip;

  /**
   * Private, so bind is the only caller. It stores each argument as given and checks nothing,
   * relying on bind to pass only views it has already found.
   */
  private IncludeStepUpSipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbInvestmentType, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull LinearLayout llStepupSipFrequencyValue,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvInstallmentAmount,
      @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvStepupSipFrequency,
      @NonNull AppCompatTextView tvStepupSipFrequencyValue, @NonNull AppCompatTextView tvWorks,
      @NonNull Guideline verticalGuideline, @NonNull Guideline verticalGuidelineToggle,
      @NonNull AmountPercentageView viewStepupSip) {
    this.rootView = rootView;
    this.cbInvestmentType = cbInvestmentType;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.llStepupSipFrequencyValue = llStepupSipFrequencyValue;
    this.tvAmount = tvAmount;
    this.tvInstallmentAmount = tvInstallmentAmount;
    this.tvPercentage = tvPercentage;
    this.tvStepupSipFrequency = tvStepupSipFrequency;
    this.tvStepupSipFrequencyValue = tvStepupSipFrequencyValue;
    this.tvWorks = tvWorks;
    this.verticalGuideline = verticalGuideline;
    this.verticalGuidelineToggle = verticalGuidelineToggle;
    this.viewStepupSip = viewStepupSip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes the next id into the shared local id before looking it up, so after a break,
   * id still holds the id whose lookup failed. Example: if both tv_amount and tv_works are
   * missing, tv_amount is fifth in the order and ends the search. The message then names
   * tv_amount, tv_works is never looked up, and the four views found before it are discarded.
   */
  @NonNull
  public static IncludeStepUpSipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every break leaves this labeled block and lands on the throw below. The only normal way out
    // of the block is the return at its end.
    missingId: {
      id = R.id.cb_investment_type;
      AppCompatCheckBox cbInvestmentType = ViewBindings.findChildViewById(rootView, id);
      if (cbInvestmentType == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ll_stepup_sip_frequency_value;
      LinearLayout llStepupSipFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (llStepupSipFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_installment_amount;
      AppCompatTextView tvInstallmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentAmount == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_stepup_sip_frequency;
      AppCompatTextView tvStepupSipFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipFrequency == null) {
        break missingId;
      }

      id = R.id.tv_stepup_sip_frequency_value;
      AppCompatTextView tvStepupSipFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_works;
      AppCompatTextView tvWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvWorks == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_toggle;
      Guideline verticalGuidelineToggle = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineToggle == null) {
        break missingId;
      }

      id = R.id.view_stepup_sip;
      AmountPercentageView viewStepupSip = ViewBindings.findChildViewById(rootView, id);
      if (viewStepupSip == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all thirteen children were found.
      return new IncludeStepUpSipBinding((ConstraintLayout) rootView, cbInvestmentType,
          guidelineEnd, guidelineStart, llStepupSipFrequencyValue, tvAmount, tvInstallmentAmount,
          tvPercentage, tvStepupSipFrequency, tvStepupSipFrequencyValue, tvWorks, verticalGuideline,
          verticalGuidelineToggle, viewStepupSip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
