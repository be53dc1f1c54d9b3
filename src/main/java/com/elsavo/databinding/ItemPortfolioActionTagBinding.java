/*
 * Binds a small row whose ConstraintLayout root holds one required text view. bind is the only
 * factory shown, so callers must pass a view that is already inflated.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemPortfolioActionTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout tagRow;

  @NonNull
  public final AppCompatTextView tvPortfolioActionType;

  private ItemPortfolioActionTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tagRow, @NonNull AppCompatTextView tvPortfolioActionType) {
    this.rootView = rootView;
    this.tagRow = tagRow;
    this.tvPortfolioActionType = tvPortfolioActionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a single required child, the check throws directly, with no labelled block. A root of the
   * wrong type throws ClassCastException before the lookup.
   */
  @NonNull
  public static ItemPortfolioActionTagBinding bind(@NonNull View rootView) {
    ConstraintLayout tagRow = (ConstraintLayout) rootView;

    int id = R.id.tv_portfolio_action_type;
    AppCompatTextView tvPortfolioActionType = ViewBindings.findChildViewById(rootView, id);
    if (tvPortfolioActionType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPortfolioActionTagBinding((ConstraintLayout) rootView, tagRow,
        tvPortfolioActionType);
  }
}
