/*
 * Wraps the redeem_row layout so callers get typed references to its views instead of looking each
 * one up. inflate creates the view tree and hands it to bind. bind looks up every required child
 * by ID, binds the nested header through RedeemRowHeaderBinding.bind, and only then builds the
 * object through the private constructor. The lookups run in a fixed order and stop at the first
 * absent view, which is reported by resource name in a NullPointerException. The root must be a
 * ConstraintLayout, and the same root object also serves as investMoreContainer.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RedeemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Not a separate child: bind sets this to the root view itself, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout investMoreContainer;

  @NonNull
  public final CardView schemeCardLayout;

  /**
   * Holds a nested binding rather than a view. Its views sit under the included header view and
   * are resolved by RedeemRowHeaderBinding.bind, so a view missing from the header is reported by
   * that method's own error.
   */
  @NonNull
  public final RedeemRowHeaderBinding schemeSearchRowHeader;

  @NonNull
  public final AppCompatTextView tvAvailableAmount;

  @NonNull
  public final AppCompatTextView tvAvailableAmountValue;

  @NonNull
  public final AppCompatTextView tvAvailableUnit;

  @NonNull
  public final AppCompatTextView tvAvailableUnitValue;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioNumberValue;

  @NonNull
  public final AppCompatTextView tvGoalName;

  @NonNull
  public final AppCompatImageView tvInvestedInfo;

  @NonNull
  public final AppCompatTextView tvInvestedLabel;

  @NonNull
  public final AppCompatTextView tvInvestedValue;

  @NonNull
  public final AppCompatImageView tvMinInvestmentInfo;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded, which is what
   * lets the non-null annotations on the fields hold.
   */
  private RedeemRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout investMoreContainer, @NonNull CardView schemeCardLayout,
      @NonNull RedeemRowHeaderBinding schemeSearchRowHeader,
      @NonNull AppCompatTextView tvAvailableAmount,
      @NonNull AppCompatTextView tvAvailableAmountValue,
      @NonNull AppCompatTextView tvAvailableUnit,
      @NonNull AppCompatTextView tvAvailableUnitValue, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvFolioNumberValue, @NonNull AppCompatTextView tvGoalName,
      @NonNull AppCompatImageView tvInvestedInfo, @NonNull AppCompatTextView tvInvestedLabel,
      @NonNull AppCompatTextView tvInvestedValue, @NonNull AppCompatImageView tvMinInvestmentInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.investMoreContainer = investMoreContainer;
    this.schemeCardLayout = schemeCardLayout;
    this.schemeSearchRowHeader = schemeSearchRowHeader;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvAvailableAmountValue = tvAvailableAmountValue;
    this.tvAvailableUnit = tvAvailableUnit;
    this.tvAvailableUnitValue = tvAvailableUnitValue;
    this.tvFolio = tvFolio;
    this.tvFolioNumberValue = tvFolioNumberValue;
    this.tvGoalName = tvGoalName;
    this.tvInvestedInfo = tvInvestedInfo;
    this.tvInvestedLabel = tvInvestedLabel;
    this.tvInvestedValue = tvInvestedValue;
    this.tvMinInvestmentInfo = tvMinInvestmentInfo;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a non-null parent only supplies layout params, then adds
   * the view itself when asked. parent must be non-null when attachToParent is true, or addView is
   * called on null. A null parent with false simply yields a detached tree.
   */
  @NonNull
  public static RedeemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redeem_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view error, this throws ClassCastException if rootView is not a
   * ConstraintLayout. It also throws ClassCastException if a found view has a different type than
   * its variable, because findChildViewById takes its return type from the assignment.
   */
  @NonNull
  public static RedeemRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so when a check fails, id still names the
    // view that was not found. For example, if divider is found but guideline_1 is not, the break
    // leaves id at R.id.guideline_1 and the message names that entry. Lookups after the first miss
    // never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // No lookup happens here because the root itself is used. This step can never take the
      // missing-view path, but the cast fails if the root is another view type.
      ConstraintLayout investMoreContainer = (ConstraintLayout) rootView;

      id = R.id.scheme_card_layout;
      CardView schemeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (schemeCardLayout == null) {
        break missingId;
      }

      id = R.id.scheme_search_row_header;
      View schemeSearchRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (schemeSearchRowHeader == null) {
        break missingId;
      }
      // The header view is only checked for presence above. Binding it can still throw on its own
      // if one of its children is absent, with the header child's ID in the message.
      RedeemRowHeaderBinding binding_schemeSearchRowHeader = RedeemRowHeaderBinding.bind(schemeSearchRowHeader);

      id = R.id.tv_available_amount;
      AppCompatTextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_amount_value;
      AppCompatTextView tvAvailableAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_available_unit;
      AppCompatTextView tvAvailableUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUnit == null) {
        break missingId;
      }

      id = R.id.tv_available_unit_value;
      AppCompatTextView tvAvailableUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUnitValue == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_folio_number_value;
      AppCompatTextView tvFolioNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_goal_name;
      AppCompatTextView tvGoalName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalName == null) {
        break missingId;
      }

      id = R.id.tv_invested_info;
      AppCompatImageView tvInvestedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedInfo == null) {
        break missingId;
      }

      id = R.id.tv_invested_label;
      AppCompatTextView tvInvestedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedLabel == null) {
        break missingId;
      }

      id = R.id.tv_invested_value;
      AppCompatTextView tvInvestedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedValue == null) {
        break missingId;
      }

      id = R.id.tv_min_investment_info;
      AppCompatImageView tvMinInvestmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMinInvestmentInfo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field.
      return new RedeemRowBinding((ConstraintLayout) rootView, divider, guideline1, guideline2,
          investMoreContainer, schemeCardLayout, binding_schemeSearchRowHeader, tvAvailableAmount,
          tvAvailableAmountValue, tvAvailableUnit, tvAvailableUnitValue, tvFolio,
          tvFolioNumberValue, tvGoalName, tvInvestedInfo, tvInvestedLabel, tvInvestedValue,
          tvMinInvestmentInfo);
    }
    // id is always assigned before any break, so it holds a real resource ID here. getResourceName
    // returns the full package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
