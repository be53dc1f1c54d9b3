/*
 * Binds a ConstraintLayout that holds a guideline and four rows, each bound as an
 * IncludeSchemeDetailTextviewRowBinding with its own title and value text views. bind finds each
 * row view by id and immediately builds that row's binding, so the fields expose the rows' inner
 * views rather than bare row roots. Each row binding looks up tv_scheme_detail_title and
 * tv_scheme_detail_value only below its own row view. Because of this, the four rows can reuse
 * those ids without one row picking up another row's views.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSchemeDetailReturnsValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IncludeSchemeDetailTextviewRowBinding tvSchemeDetailCagrValue;

  @NonNull
  public final IncludeSchemeDetailTextviewRowBinding tvSchemeDetailCurrentValue;

  @NonNull
  public final IncludeSchemeDetailTextviewRowBinding tvSchemeDetailGain;

  @NonNull
  public final IncludeSchemeDetailTextviewRowBinding tvSchemeDetailInvestment;

  private IncludeSchemeDetailReturnsValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull IncludeSchemeDetailTextviewRowBinding tvSchemeDetailCagrValue,
      @NonNull IncludeSchemeDetailTextviewRowBinding tvSchemeDetailCurrentValue,
      @NonNull IncludeSchemeDetailTextviewRowBinding tvSchemeDetailGain,
      @NonNull IncludeSchemeDetailTextviewRowBinding tvSchemeDetailInvestment) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvSchemeDetailCagrValue = tvSchemeDetailCagrValue;
    this.tvSchemeDetailCurrentValue = tvSchemeDetailCurrentValue;
    this.tvSchemeDetailGain = tvSchemeDetailGain;
    this.tvSchemeDetailInvestment = tvSchemeDetailInvestment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeDetailReturnsValueBinding bind(@NonNull View rootView) {
    // Holds the outer id being tried. An inner id that is missing inside a row is not stored here.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_cagr_value;
      // The row is looked up as a plain View. IncludeSchemeDetailTextviewRowBinding.bind then
      // requires it to be a ConstraintLayout that contains both text views. Otherwise it throws
      // ClassCastException, or a NullPointerException naming the missing inner id.
      View tvSchemeDetailCagrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailCagrValue == null) {
        break missingId;
      }
      // The nested bind runs before the next row is looked up. If this row lacks
      // tv_scheme_detail_value, the exception names that inner id, and the remaining three rows
      // are never checked.
      IncludeSchemeDetailTextviewRowBinding binding_tvSchemeDetailCagrValue = IncludeSchemeDetailTextviewRowBinding.bind(tvSchemeDetailCagrValue);

      id = R.id.tv_scheme_detail_current_value;
      View tvSchemeDetailCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailCurrentValue == null) {
        break missingId;
      }
      IncludeSchemeDetailTextviewRowBinding binding_tvSchemeDetailCurrentValue = IncludeSchemeDetailTextviewRowBinding.bind(tvSchemeDetailCurrentValue);

      id = R.id.tv_scheme_detail_gain;
      View tvSchemeDetailGain = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailGain == null) {
        break missingId;
      }
      IncludeSchemeDetailTextviewRowBinding binding_tvSchemeDetailGain = IncludeSchemeDetailTextviewRowBinding.bind(tvSchemeDetailGain);

      id = R.id.tv_scheme_detail_investment;
      View tvSchemeDetailInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailInvestment == null) {
        break missingId;
      }
      IncludeSchemeDetailTextviewRowBinding binding_tvSchemeDetailInvestment = IncludeSchemeDetailTextviewRowBinding.bind(tvSchemeDetailInvestment);

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException after
      // all four rows have bound.
      return new IncludeSchemeDetailReturnsValueBinding((ConstraintLayout) rootView, guideline,
          binding_tvSchemeDetailCagrValue, binding_tvSchemeDetailCurrentValue,
          binding_tvSchemeDetailGain, binding_tvSchemeDetailInvestment);
    }
    // Only a missing outer id reaches this point; a missing inner id is reported by the nested
    // bind's own throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
