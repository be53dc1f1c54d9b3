/*
 * Binds an existing ConstraintLayout root that holds a nested ConstraintLayout, a checkbox, an
 * image view and six text views, and gives each one a final public field. bind resolves the nine
 * children in a fixed order and builds the instance only when all of them exist. Otherwise it
 * throws a NullPointerException that names the first missing ID. No inflate method is offered, so
 * the root must already be inflated.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewInvestmentBasketFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the lookup at associate_layout throws ClassCastException if that
   * ID belongs to another view class.
   */
  @NonNull
  public final ConstraintLayout associateLayout;

  /**
   * Holds the checkbox itself, so callers read or set its checked state on the view directly; this
   * class keeps no copy of that state.
   */
  @NonNull
  public final AppCompatCheckBox cbMfTc;

  @NonNull
  public final AppCompatImageView sipInfoIcon;

  @NonNull
  public final AppCompatTextView sipInfoText;

  @NonNull
  public final AppCompatTextView tvCutoffTime;

  @NonNull
  public final AppCompatTextView tvGoalName;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvSebiText;

  @NonNull
  public final AppCompatTextView tvTermsConditions;

  private ViewInvestmentBasketFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout associateLayout, @NonNull AppCompatCheckBox cbMfTc,
      @NonNull AppCompatImageView sipInfoIcon, @NonNull AppCompatTextView sipInfoText,
      @NonNull AppCompatTextView tvCutoffTime, @NonNull AppCompatTextView tvGoalName,
      @NonNull AppCompatTextView tvInvestorName, @NonNull AppCompatTextView tvSebiText,
      @NonNull AppCompatTextView tvTermsConditions) {
    this.rootView = rootView;
    this.associateLayout = associateLayout;
    this.cbMfTc = cbMfTc;
    this.sipInfoIcon = sipInfoIcon;
    this.sipInfoText = sipInfoText;
    this.tvCutoffTime = tvCutoffTime;
    this.tvGoalName = tvGoalName;
    this.tvInvestorName = tvInvestorName;
    this.tvSebiText = tvSebiText;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the nine lookups is cast to its field's type, so a missing ID breaks out to the
   * message while a wrongly typed view throws ClassCastException at its own line.
   */
  @NonNull
  public static ViewInvestmentBasketFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.associate_layout;
      ConstraintLayout associateLayout = ViewBindings.findChildViewById(rootView, id);
      if (associateLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so when several children are absent, only the earliest one here
      // is reported.
      id = R.id.cb_mf_tc;
      AppCompatCheckBox cbMfTc = ViewBindings.findChildViewById(rootView, id);
      if (cbMfTc == null) {
        break missingId;
      }

      id = R.id.sip_info_icon;
      AppCompatImageView sipInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (sipInfoIcon == null) {
        break missingId;
      }

      id = R.id.sip_info_text;
      AppCompatTextView sipInfoText = ViewBindings.findChildViewById(rootView, id);
      if (sipInfoText == null) {
        break missingId;
      }

      id = R.id.tv_cutoff_time;
      AppCompatTextView tvCutoffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCutoffTime == null) {
        break missingId;
      }

      id = R.id.tv_goal_name;
      AppCompatTextView tvGoalName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalName == null) {
        break missingId;
      }

      id = R.id.tv_investor_name;
      AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      id = R.id.tv_sebi_text;
      AppCompatTextView tvSebiText = ViewBindings.findChildViewById(rootView, id);
      if (tvSebiText == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      AppCompatTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // The root cast assumes the passed view is a ConstraintLayout; a root of another class
      // throws ClassCastException only after all nine children are found.
      return new ViewInvestmentBasketFooterBinding((ConstraintLayout) rootView, associateLayout,
          cbMfTc, sipInfoIcon, sipInfoText, tvCutoffTime, tvGoalName, tvInvestorName, tvSebiText,
          tvTermsConditions);
    }
    // For example, if only tv_sebi_text is absent, the first seven lookups pass and the message
    // carries the full resource name of tv_sebi_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
