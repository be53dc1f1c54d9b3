/*
 * Binds a flexible SIP entry block whose ConstraintLayout root holds two labels and two AmountView
 * fields: one pair for the SIP amount and one for the maximum. bind looks up the four ids in a
 * fixed order: max label, amount label, max field, amount field. It returns only when all four are
 * found and otherwise throws a NullPointerException naming the first missing id. There is no
 * inflate method, so the view passed in must already be inflated.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountView;

public final class IncludeFlexiSipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFlexiMaxSipAmount;

  @NonNull
  public final AppCompatTextView tvFlexiSipAmount;

  @NonNull
  public final AmountView viewFlexiMaxSipAmount;

  @NonNull
  public final AmountView viewFlexiSipAmount;

  private IncludeFlexiSipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFlexiMaxSipAmount,
      @NonNull AppCompatTextView tvFlexiSipAmount,
      @NonNull AmountView viewFlexiMaxSipAmount,
      @NonNull AmountView viewFlexiSipAmount) {
    this.rootView = rootView;
    this.tvFlexiMaxSipAmount = tvFlexiMaxSipAmount;
    this.tvFlexiSipAmount = tvFlexiSipAmount;
    this.viewFlexiMaxSipAmount = viewFlexiMaxSipAmount;
    this.viewFlexiSipAmount = viewFlexiSipAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlexiSipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The max-amount label is checked first, so if every child is absent the message names
      // tv_flexi_max_sip_amount.
      id = R.id.tv_flexi_max_sip_amount;
      AppCompatTextView tvFlexiMaxSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiMaxSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_flexi_sip_amount;
      AppCompatTextView tvFlexiSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiSipAmount == null) {
        break missingId;
      }

      id = R.id.view_flexi_max_sip_amount;
      // The lookup result is cast to AmountView on assignment, so a view of another type under
      // this id throws ClassCastException instead of the missing-view error.
      AmountView viewFlexiMaxSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewFlexiMaxSipAmount == null) {
        break missingId;
      }

      id = R.id.view_flexi_sip_amount;
      AmountView viewFlexiSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewFlexiSipAmount == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout passes every lookup and
      // then fails with ClassCastException.
      return new IncludeFlexiSipViewBinding((ConstraintLayout) rootView, tvFlexiMaxSipAmount,
          tvFlexiSipAmount, viewFlexiMaxSipAmount, viewFlexiSipAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
