/*
 * Binds a confirmation block inside a ConstraintLayout root, where each of two amounts, the SIP
 * amount and the maximum, is shown as a label text view paired with a value text view. bind
 * resolves the four ids in the order max label, max value, amount label, amount value. It returns
 * a binding only when every one is found. Its label ids match those used by
 * IncludeFlexiSipViewBinding. Because each lookup is scoped to the views inside the given root,
 * both bindings can exist on one screen as long as each is bound to its own root.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeFlexiSipViewConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFlexiMaxSipAmount;

  @NonNull
  public final AppCompatTextView tvFlexiMaxSipAmountValue;

  @NonNull
  public final AppCompatTextView tvFlexiSipAmount;

  @NonNull
  public final AppCompatTextView tvFlexiSipAmountValue;

  private IncludeFlexiSipViewConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFlexiMaxSipAmount,
      @NonNull AppCompatTextView tvFlexiMaxSipAmountValue,
      @NonNull AppCompatTextView tvFlexiSipAmount,
      @NonNull AppCompatTextView tvFlexiSipAmountValue) {
    this.rootView = rootView;
    this.tvFlexiMaxSipAmount = tvFlexiMaxSipAmount;
    this.tvFlexiMaxSipAmountValue = tvFlexiMaxSipAmountValue;
    this.tvFlexiSipAmount = tvFlexiSipAmount;
    this.tvFlexiSipAmountValue = tvFlexiSipAmountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlexiSipViewConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_flexi_max_sip_amount;
      AppCompatTextView tvFlexiMaxSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiMaxSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_flexi_max_sip_amount_value;
      // Value views carry ids separate from their labels, so a layout that drops only a value view
      // fails here even though the label above passed.
      AppCompatTextView tvFlexiMaxSipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiMaxSipAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_flexi_sip_amount;
      AppCompatTextView tvFlexiSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_flexi_sip_amount_value;
      AppCompatTextView tvFlexiSipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexiSipAmountValue == null) {
        break missingId;
      }

      return new IncludeFlexiSipViewConfirmationBinding((ConstraintLayout) rootView,
          tvFlexiMaxSipAmount, tvFlexiMaxSipAmountValue, tvFlexiSipAmount, tvFlexiSipAmountValue);
    }
    // For example, a root with both labels and the max value but no tv_flexi_sip_amount_value
    // passes three checks, and the message names that fourth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
