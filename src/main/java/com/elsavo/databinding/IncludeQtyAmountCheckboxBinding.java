/*
 * Gives typed access to six child views of a layout rooted in a ConstraintLayout, including a
 * checkbox, an EditTextBackEvent input, an error text view and a vertical guideline. bind fills
 * every field or throws on the first id it cannot find, so a returned instance never holds a null
 * view.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;

public final class IncludeQtyAmountCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbQtyAmt;

  @NonNull
  public final AppCompatTextView tvAmt;

  @NonNull
  public final AppCompatTextView tvQty;

  /**
   * Typed EditTextBackEvent; the assignment in bind throws ClassCastException if the view with the
   * tv_sip_name id is of another type.
   */
  @NonNull
  public final EditTextBackEvent tvSipName;

  @NonNull
  public final AppCompatTextView tvSipNameErrorView;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private; bind is the sole caller.
   */
  private IncludeQtyAmountCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbQtyAmt, @NonNull AppCompatTextView tvAmt,
      @NonNull AppCompatTextView tvQty, @NonNull EditTextBackEvent tvSipName,
      @NonNull AppCompatTextView tvSipNameErrorView, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cbQtyAmt = cbQtyAmt;
    this.tvAmt = tvAmt;
    this.tvQty = tvQty;
    this.tvSipName = tvSipName;
    this.tvSipNameErrorView = tvSipNameErrorView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs the root of the matching inflated layout; it searches only below rootView and inflates
   * nothing.
   */
  @NonNull
  public static IncludeQtyAmountCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their names, so with both cb_qty_amt and tv_amt
      // absent, cb_qty_amt is the one reported.
      id = R.id.cb_qty_amt;
      AppCompatCheckBox cbQtyAmt = ViewBindings.findChildViewById(rootView, id);
      if (cbQtyAmt == null) {
        break missingId;
      }

      id = R.id.tv_amt;
      AppCompatTextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_sip_name;
      EditTextBackEvent tvSipName = ViewBindings.findChildViewById(rootView, id);
      if (tvSipName == null) {
        break missingId;
      }

      id = R.id.tv_sip_name_error_view;
      AppCompatTextView tvSipNameErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tvSipNameErrorView == null) {
        break missingId;
      }

      // Last check; reaching the return below means all six views were found.
      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new IncludeQtyAmountCheckboxBinding((ConstraintLayout) rootView, cbQtyAmt, tvAmt,
          tvQty, tvSipName, tvSipNameErrorView, verticalGuideline);
    }
    // id holds the failed lookup's value, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
