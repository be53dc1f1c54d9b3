/*
 * Binds a portfolio header view inflated elsewhere, exposing its header text and divider; bind
 * checks tv_portfolio_header, then v_portfolio_divider, and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentsipPortfolioHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPortfolioHeader;

  @NonNull
  public final View vPortfolioDivider;

  /**
   * Private; only bind constructs instances, after both lookups succeed.
   */
  private FragmentCurrentsipPortfolioHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPortfolioHeader, @NonNull View vPortfolioDivider) {
    this.rootView = rootView;
    this.tvPortfolioHeader = tvPortfolioHeader;
    this.vPortfolioDivider = vPortfolioDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate counterpart, so callers pass a view that already exists; its root must be
   * a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentCurrentsipPortfolioHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_portfolio_header;
      AppCompatTextView tvPortfolioHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioHeader == null) {
        break missingId;
      }

      id = R.id.v_portfolio_divider;
      View vPortfolioDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPortfolioDivider == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException even though both children were
      // found.
      return new FragmentCurrentsipPortfolioHeaderBinding((ConstraintLayout) rootView,
          tvPortfolioHeader, vPortfolioDivider);
    }
    // Names the missing view by its full resource name, for example one ending in
    // id/v_portfolio_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
