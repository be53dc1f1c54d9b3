/*
 * Binds a bottom view made of an included buy/sell selection and three text views to typed fields.
 * bind first resolves the included selection and hands it to
 * IncludeBuySellOptionSelectionBinding.bind. It then finds the side text and the two total-amount
 * texts in order. If any of these views is absent at this level, a NullPointerException names its
 * id, so a binding is returned only with every field set.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSpanBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included selection's binding rather than its raw view, so callers reach the
   * selection's children through this field.
   */
  @NonNull
  public final IncludeBuySellOptionSelectionBinding clBuySellOption;

  @NonNull
  public final AppCompatTextView tvSide;

  @NonNull
  public final AppCompatTextView tvTotalAmountRequired;

  @NonNull
  public final AppCompatTextView tvTotalAmountRequiredValue;

  /**
   * Private, so it is reachable only from bind once the included binding and all three text views
   * exist.
   */
  private IncludeSpanBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBuySellOptionSelectionBinding clBuySellOption,
      @NonNull AppCompatTextView tvSide, @NonNull AppCompatTextView tvTotalAmountRequired,
      @NonNull AppCompatTextView tvTotalAmountRequiredValue) {
    this.rootView = rootView;
    this.clBuySellOption = clBuySellOption;
    this.tvSide = tvSide;
    this.tvTotalAmountRequired = tvTotalAmountRequired;
    this.tvTotalAmountRequiredValue = tvTotalAmountRequiredValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. That cast is the last step, after every lookup.
   */
  @NonNull
  public static IncludeSpanBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_buy_sell_option;
      View clBuySellOption = ViewBindings.findChildViewById(rootView, id);
      if (clBuySellOption == null) {
        break missingId;
      }
      // The nested binding is built before tv_side is looked up. Whatever it throws ends bind
      // before the text views are checked.
      IncludeBuySellOptionSelectionBinding binding_clBuySellOption = IncludeBuySellOptionSelectionBinding.bind(clBuySellOption);

      id = R.id.tv_side;
      AppCompatTextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // The label and its value text are separate lookups, so either one missing fails bind on its
      // own.
      id = R.id.tv_total_amount_required;
      AppCompatTextView tvTotalAmountRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountRequired == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_required_value;
      AppCompatTextView tvTotalAmountRequiredValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountRequiredValue == null) {
        break missingId;
      }

      return new IncludeSpanBottomViewBinding((ConstraintLayout) rootView,
          binding_clBuySellOption, tvSide, tvTotalAmountRequired, tvTotalAmountRequiredValue);
    }
    // For example, if only tv_total_amount_required_value is absent, id holds that id when the
    // block is left, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
