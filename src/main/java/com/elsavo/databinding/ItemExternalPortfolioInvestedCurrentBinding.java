/*
 * Wraps an existing view tree holding four text views. It has no inflate method;
 * ItemExternalPortfolioViewBinding.bind calls this class's bind on its investor_current_view
 * child, so a missing view here fails that outer bind too.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemExternalPortfolioInvestedCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCurrent;

  @NonNull
  public final AppCompatTextView tvCurrentValue;

  @NonNull
  public final AppCompatTextView tvInvested;

  @NonNull
  public final AppCompatTextView tvInvestedValue;

  private ItemExternalPortfolioInvestedCurrentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCurrent, @NonNull AppCompatTextView tvCurrentValue, @NonNull AppCompatTextView tvInvested, @NonNull AppCompatTextView tvInvestedValue) {
    this.rootView = rootView;
    this.tvCurrent = tvCurrent;
    this.tvCurrentValue = tvCurrentValue;
    this.tvInvested = tvInvested;
    this.tvInvestedValue = tvInvestedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches for tv_current, tv_current_value, tv_invested and tv_invested_value in that order,
   * and throws at the first absent one, naming it.
   */
  @NonNull
  public static ItemExternalPortfolioInvestedCurrentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // For example, if only tv_invested is missing, the first two lookups succeed, the third
      // breaks with id set to R.id.tv_invested and the message names it; the fourth is never
      // tried.
      id = R.id.tv_current;
      AppCompatTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      AppCompatTextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_invested;
      AppCompatTextView tvInvested = ViewBindings.findChildViewById(rootView, id);
      if (tvInvested == null) {
        break missingId;
      }

      id = R.id.tv_invested_value;
      AppCompatTextView tvInvestedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedValue == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; when called from the outer
      // binding that view is the investor_current_view child, not the outer root.
      return new ItemExternalPortfolioInvestedCurrentBinding((ConstraintLayout) rootView, tvCurrent, tvCurrentValue, tvInvested, tvInvestedValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
