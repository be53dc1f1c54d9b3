/*
 * Wraps the summary layout's view tree in an object that holds typed references to seventeen
 * looked-up children plus the root. inflate builds the tree from the layout resource and hands it
 * to bind. bind resolves every child id once and returns the binding, or throws a
 * NullPointerException naming the first id it could not find. Callers then use the public fields,
 * and getRoot gives the view to place on screen.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class IncludeSystematicPlanSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root itself rather than by an
   * id lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clSummaryParent;

  /**
   * A Guideline is an invisible positioning aid for constraints, yet it is bound like any other
   * child, and its absence fails bind too.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final CardView mfCardExpand;

  @NonNull
  public final AppCompatTextView mfHoldingProfileName;

  /**
   * Changing a ConstraintLayout Group's visibility applies to the views it references in the
   * layout, so toggling this field shows or hides them together.
   */
  @NonNull
  public final Group summaryGroup;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvMonthlyValue;

  @NonNull
  public final AppCompatTextView tvSipSort;

  @NonNull
  public final AppCompatTextView tvSummaryFirstLabel;

  @NonNull
  public final AppCompatTextView tvSummaryFirstText;

  @NonNull
  public final TextView tvSummaryFourthLabel;

  @NonNull
  public final TextView tvSummaryFourthText;

  @NonNull
  public final TextView tvSummarySecondLabel;

  @NonNull
  public final TextView tvSummarySecondText;

  @NonNull
  public final AppCompatTextView tvSummaryThirdLabel;

  @NonNull
  public final AppCompatTextView tvSummaryThirdValue;

  @NonNull
  public final AppCompatTextView tvWeekly;

  @NonNull
  public final AppCompatTextView tvWeeklyValue;

  private IncludeSystematicPlanSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSummaryParent, @NonNull Guideline guideline1,
      @NonNull CardView mfCardExpand, @NonNull AppCompatTextView mfHoldingProfileName,
      @NonNull Group summaryGroup, @NonNull TextView tvMonthly, @NonNull TextView tvMonthlyValue,
      @NonNull AppCompatTextView tvSipSort, @NonNull AppCompatTextView tvSummaryFirstLabel,
      @NonNull AppCompatTextView tvSummaryFirstText, @NonNull TextView tvSummaryFourthLabel,
      @NonNull TextView tvSummaryFourthText, @NonNull TextView tvSummarySecondLabel,
      @NonNull TextView tvSummarySecondText, @NonNull AppCompatTextView tvSummaryThirdLabel,
      @NonNull AppCompatTextView tvSummaryThirdValue, @NonNull AppCompatTextView tvWeekly,
      @NonNull AppCompatTextView tvWeeklyValue) {
    this.rootView = rootView;
    this.clSummaryParent = clSummaryParent;
    this.guideline1 = guideline1;
    this.mfCardExpand = mfCardExpand;
    this.mfHoldingProfileName = mfHoldingProfileName;
    this.summaryGroup = summaryGroup;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyValue = tvMonthlyValue;
    this.tvSipSort = tvSipSort;
    this.tvSummaryFirstLabel = tvSummaryFirstLabel;
    this.tvSummaryFirstText = tvSummaryFirstText;
    this.tvSummaryFourthLabel = tvSummaryFourthLabel;
    this.tvSummaryFourthText = tvSummaryFourthText;
    this.tvSummarySecondLabel = tvSummarySecondLabel;
    this.tvSummarySecondText = tvSummarySecondText;
    this.tvSummaryThirdLabel = tvSummaryThirdLabel;
    this.tvSummaryThirdValue = tvSummaryThirdValue;
    this.tvWeekly = tvWeekly;
    this.tvWeeklyValue = tvWeeklyValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSystematicPlanSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root; passing
    // true would return parent instead, and bind would then search for the ids under the wrong
    // view. parent is still passed so the root gets layout parameters from it.
    View root = inflater.inflate(R.layout.include_systematic_plan_summary, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A tree inflated here goes through exactly the same id checks as a view handed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static IncludeSystematicPlanSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root cast happens first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is looked up.
      ConstraintLayout clSummaryParent = (ConstraintLayout) rootView;

      // Each step sets id before its lookup so that, on a break, id still holds the one that
      // failed. For example, if guideline1 is found but mf_card_expand is absent, the message
      // names mf_card_expand and no later ids are checked.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.mf_card_expand;
      CardView mfCardExpand = ViewBindings.findChildViewById(rootView, id);
      if (mfCardExpand == null) {
        break missingId;
      }

      id = R.id.mf_holding_profile_name;
      AppCompatTextView mfHoldingProfileName = ViewBindings.findChildViewById(rootView, id);
      if (mfHoldingProfileName == null) {
        break missingId;
      }

      id = R.id.summary_group;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_monthly_value;
      TextView tvMonthlyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_sort;
      AppCompatTextView tvSipSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSipSort == null) {
        break missingId;
      }

      id = R.id.tv_summary_first_label;
      AppCompatTextView tvSummaryFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryFirstLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary_first_text;
      AppCompatTextView tvSummaryFirstText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryFirstText == null) {
        break missingId;
      }

      id = R.id.tv_summary_fourth_label;
      TextView tvSummaryFourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryFourthLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary_fourth_text;
      TextView tvSummaryFourthText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryFourthText == null) {
        break missingId;
      }

      id = R.id.tv_summary_second_label;
      TextView tvSummarySecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySecondLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary_second_text;
      TextView tvSummarySecondText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySecondText == null) {
        break missingId;
      }

      id = R.id.tv_summary_third_label;
      AppCompatTextView tvSummaryThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryThirdLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary_third_value;
      AppCompatTextView tvSummaryThirdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryThirdValue == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      AppCompatTextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      id = R.id.tv_weekly_value;
      AppCompatTextView tvWeeklyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyValue == null) {
        break missingId;
      }

      // rootView and clSummaryParent are passed as the same object, so both fields point at the
      // root view.
      return new IncludeSystematicPlanSummaryBinding((ConstraintLayout) rootView, clSummaryParent,
          guideline1, mfCardExpand, mfHoldingProfileName, summaryGroup, tvMonthly, tvMonthlyValue,
          tvSipSort, tvSummaryFirstLabel, tvSummaryFirstText, tvSummaryFourthLabel,
          tvSummaryFourthText, tvSummarySecondLabel, tvSummarySecondText, tvSummaryThirdLabel,
          tvSummaryThirdValue, tvWeekly, tvWeeklyValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
