/*
 * Binds the views of the source_scheme_selection layout to typed final fields, so callers reach
 * each child without doing their own lookups. inflate builds the view tree without attaching it,
 * adds it to the parent if asked, and then hands the root to bind. bind looks up every required
 * child by id in a fixed order. It then either constructs the binding or throws, naming the first
 * id it could not find. The root must be a ConstraintLayout, and the included row header is
 * wrapped in its own binding.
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

public final class SourceSchemeSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gets it by casting the given view to ConstraintLayout, so any other
   * root type fails with a ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout investMoreContainer;

  @NonNull
  public final CardView schemeCardLayout;

  /**
   * Holds a binding for the included header layout rather than the raw View, so the header's own
   * children are reached through this object.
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
  public final AppCompatImageView tvMinInvestmentInfo;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null; the constructor just stores the references.
   */
  private SourceSchemeSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout investMoreContainer, @NonNull CardView schemeCardLayout,
      @NonNull RedeemRowHeaderBinding schemeSearchRowHeader,
      @NonNull AppCompatTextView tvAvailableAmount,
      @NonNull AppCompatTextView tvAvailableAmountValue, @NonNull AppCompatTextView tvAvailableUnit,
      @NonNull AppCompatTextView tvAvailableUnitValue, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvFolioNumberValue, @NonNull AppCompatTextView tvGoalName,
      @NonNull AppCompatImageView tvInvestedInfo, @NonNull AppCompatImageView tvMinInvestmentInfo) {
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
    this.tvMinInvestmentInfo = tvMinInvestmentInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, and then adds
   * the view by hand when asked. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static SourceSchemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.source_scheme_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in turn, and the first null stops the search. Later ids are never checked, so
   * if several views are absent only the earliest one in this order is reported. On success every
   * field is non-null.
   */
  @NonNull
  public static SourceSchemeSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      // Reached by a cast rather than a lookup, so this view can never be reported missing and it
      // sets no id. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any later lookup.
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
      // The include's root is found and null-checked first, and only then handed to the nested
      // binding's bind. A missing include is therefore reported under scheme_search_row_header.
      RedeemRowHeaderBinding binding_schemeSearchRowHeader =
          RedeemRowHeaderBinding.bind(schemeSearchRowHeader);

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

      id = R.id.tv_min_investment_info;
      AppCompatImageView tvMinInvestmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMinInvestmentInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView field; it
      // is the same object already stored as investMoreContainer.
      return new SourceSchemeSelectionBinding((ConstraintLayout) rootView, divider, guideline1,
          guideline2, investMoreContainer, schemeCardLayout, binding_schemeSearchRowHeader,
          tvAvailableAmount, tvAvailableAmountValue, tvAvailableUnit, tvAvailableUnitValue,
          tvFolio, tvFolioNumberValue, tvGoalName, tvInvestedInfo, tvMinInvestmentInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the
    // NullPointerException message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
