/*
 * Wraps an existing view tree holding four text views. It has no inflate method;
 * ItemExternalPortfolioViewBinding.bind calls this bind on its profit_loss_view_row child and
 * stores the result, so a missing view here fails that outer bind as well.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemExternalPortfolioProfitlossDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGeneratedOnRefresh;

  @NonNull
  public final AppCompatTextView tvGeneratedOnValue;

  @NonNull
  public final AppCompatTextView tvProfitLoss;

  @NonNull
  public final AppCompatTextView tvProfitLossValue;

  private ItemExternalPortfolioProfitlossDropdownBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvGeneratedOnRefresh, @NonNull AppCompatTextView tvGeneratedOnValue, @NonNull AppCompatTextView tvProfitLoss, @NonNull AppCompatTextView tvProfitLossValue) {
    this.rootView = rootView;
    this.tvGeneratedOnRefresh = tvGeneratedOnRefresh;
    this.tvGeneratedOnValue = tvGeneratedOnValue;
    this.tvProfitLoss = tvProfitLoss;
    this.tvProfitLossValue = tvProfitLossValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires all four ids under the given root, checked in the order tv_generated_on_refresh,
   * tv_generated_on_value, tv_profit_loss, tv_profit_loss_value.
   */
  @NonNull
  public static ItemExternalPortfolioProfitlossDropdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The search starts from the root handed in, so the same ids may also exist elsewhere in a
      // larger screen without clashing, as long as this root contains its own copies.
      id = R.id.tv_generated_on_refresh;
      AppCompatTextView tvGeneratedOnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedOnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_generated_on_value;
      AppCompatTextView tvGeneratedOnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedOnValue == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      AppCompatTextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_value;
      AppCompatTextView tvProfitLossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossValue == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the fields then refer to those exact view
      // objects, so text set through them shows on screen directly.
      return new ItemExternalPortfolioProfitlossDropdownBinding((ConstraintLayout) rootView, tvGeneratedOnRefresh, tvGeneratedOnValue, tvProfitLoss, tvProfitLossValue);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
