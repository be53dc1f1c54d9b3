/*
 * Binds the investment type toggle layout: a checkbox plus two text views, looked up by id under a
 * ConstraintLayout root. bind checks the three ids in order and throws a NullPointerException
 * naming the first one that is absent. Otherwise, it casts the root and stores the references in
 * final fields for callers to read.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeViewInvestmentTypeToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The AppCompatCheckBox keeps its own checked state; this class only holds the reference and
   * neither reads nor sets that state.
   */
  @NonNull
  public final AppCompatCheckBox cbInvestmentType;

  @NonNull
  public final AppCompatTextView tvTypeLumsum;

  @NonNull
  public final AppCompatTextView tvTypeSip;

  private IncludeViewInvestmentTypeToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbInvestmentType, @NonNull AppCompatTextView tvTypeLumsum,
      @NonNull AppCompatTextView tvTypeSip) {
    this.rootView = rootView;
    this.cbInvestmentType = cbInvestmentType;
    this.tvTypeLumsum = tvTypeLumsum;
    this.tvTypeSip = tvTypeSip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewInvestmentTypeToggleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cb_investment_type;
      AppCompatCheckBox cbInvestmentType = ViewBindings.findChildViewById(rootView, id);
      if (cbInvestmentType == null) {
        break missingId;
      }

      id = R.id.tv_type_lumsum;
      AppCompatTextView tvTypeLumsum = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLumsum == null) {
        break missingId;
      }

      id = R.id.tv_type_sip;
      AppCompatTextView tvTypeSip = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSip == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new IncludeViewInvestmentTypeToggleBinding((ConstraintLayout) rootView, cbInvestmentType,
          tvTypeLumsum, tvTypeSip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
