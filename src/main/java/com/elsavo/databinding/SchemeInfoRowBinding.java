/*
 * Holds typed references to a card row layout: label and value text view pairs for one-, three-
 * and five-year and inception figures, plus a divider, a card, and an included header wrapped in
 * SchemeInfoRowHeaderBinding. inflate creates R.layout.scheme_info_row and hands it to bind, and
 * bind can also be called directly on an existing view. bind searches for each child in a fixed
 * order, binds the header include through SchemeInfoRowHeaderBinding.bind, and reports the first
 * missing id with a NullPointerException.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SchemeInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The same object as rootView: bind takes it from the root itself instead of searching for it,
   * so changes made through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout investMoreContainer;

  @NonNull
  public final CardView schemeCardLayout;

  /**
   * Binding over the included header view; its five child views are reached as fields of this
   * object.
   */
  @NonNull
  public final SchemeInfoRowHeaderBinding schemeSearchRowHeader;

  @NonNull
  public final AppCompatTextView tvFiveYear;

  @NonNull
  public final AppCompatTextView tvFiveYearValue;

  @NonNull
  public final AppCompatTextView tvInceptionReturn;

  @NonNull
  public final AppCompatTextView tvInceptionReturnValue;

  @NonNull
  public final AppCompatTextView tvOneYear;

  @NonNull
  public final AppCompatTextView tvOneYearValue;

  @NonNull
  public final AppCompatTextView tvThreeYear;

  @NonNull
  public final AppCompatTextView tvThreeYearValue;

  private SchemeInfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout investMoreContainer, @NonNull CardView schemeCardLayout,
      @NonNull SchemeInfoRowHeaderBinding schemeSearchRowHeader,
      @NonNull AppCompatTextView tvFiveYear, @NonNull AppCompatTextView tvFiveYearValue,
      @NonNull AppCompatTextView tvInceptionReturn,
      @NonNull AppCompatTextView tvInceptionReturnValue, @NonNull AppCompatTextView tvOneYear,
      @NonNull AppCompatTextView tvOneYearValue, @NonNull AppCompatTextView tvThreeYear,
      @NonNull AppCompatTextView tvThreeYearValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.investMoreContainer = investMoreContainer;
    this.schemeCardLayout = schemeCardLayout;
    this.schemeSearchRowHeader = schemeSearchRowHeader;
    this.tvFiveYear = tvFiveYear;
    this.tvFiveYearValue = tvFiveYearValue;
    this.tvInceptionReturn = tvInceptionReturn;
    this.tvInceptionReturnValue = tvInceptionReturnValue;
    this.tvOneYear = tvOneYear;
    this.tvOneYearValue = tvOneYearValue;
    this.tvThreeYear = tvThreeYear;
    this.tvThreeYearValue = tvThreeYearValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The row is inflated unattached and added afterwards only if attachToParent is true, which
   * requires a non-null parent because addView is called on it; in every case the new root goes
   * straight through bind.
   */
  @NonNull
  public static SchemeInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheme_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven ids are searched, and investMoreContainer needs none. Each search assigns id first:
   * with divider and scheme_card_layout present but scheme_search_row_header absent, the break
   * leaves id at R.id.scheme_search_row_header.
   */
  @NonNull
  public static SchemeInfoRowBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to report its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned, so this step never breaks. The cast
      // throws ClassCastException at once if the root is not a ConstraintLayout, before any later
      // child is searched.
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
      // The header's own bind runs immediately, so anything it throws leaves this method before
      // tv_five_year and the later ids are searched.
      SchemeInfoRowHeaderBinding binding_schemeSearchRowHeader = SchemeInfoRowHeaderBinding.bind(schemeSearchRowHeader);

      id = R.id.tv_five_year;
      AppCompatTextView tvFiveYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveYear == null) {
        break missingId;
      }

      id = R.id.tv_five_year_value;
      AppCompatTextView tvFiveYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveYearValue == null) {
        break missingId;
      }

      id = R.id.tv_inception_return;
      AppCompatTextView tvInceptionReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvInceptionReturn == null) {
        break missingId;
      }

      id = R.id.tv_inception_return_value;
      AppCompatTextView tvInceptionReturnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInceptionReturnValue == null) {
        break missingId;
      }

      id = R.id.tv_one_year;
      AppCompatTextView tvOneYear = ViewBindings.findChildViewById(rootView, id);
      if (tvOneYear == null) {
        break missingId;
      }

      id = R.id.tv_one_year_value;
      AppCompatTextView tvOneYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOneYearValue == null) {
        break missingId;
      }

      id = R.id.tv_three_year;
      AppCompatTextView tvThreeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeYear == null) {
        break missingId;
      }

      id = R.id.tv_three_year_value;
      AppCompatTextView tvThreeYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeYearValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. rootView is passed both as the root and,
      // through investMoreContainer, as a child field.
      return new SchemeInfoRowBinding((ConstraintLayout) rootView, divider, investMoreContainer,
          schemeCardLayout, binding_schemeSearchRowHeader, tvFiveYear, tvFiveYearValue,
          tvInceptionReturn, tvInceptionReturnValue, tvOneYear, tvOneYearValue, tvThreeYear,
          tvThreeYearValue);
    }
    // After a break, getResourceName turns the id of the first absent view into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
