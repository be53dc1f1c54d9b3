/*
 * Wraps a root with two plain children, an overflow image and a name text view, and two nested
 * bindings built from child views by ItemExternalPortfolioInvestedCurrentBinding.bind and
 * ItemExternalPortfolioProfitlossDropdownBinding.bind. Those nested binds run inside this bind,
 * between its own lookups, so a failure can come from either level.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemExternalPortfolioViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but a binding over the investor_current_view child, giving access to its four text
   * views.
   */
  @NonNull
  public final ItemExternalPortfolioInvestedCurrentBinding investorCurrentView;

  @NonNull
  public final AppCompatImageView ivOverflowMenu;

  @NonNull
  public final ItemExternalPortfolioProfitlossDropdownBinding profitLossViewRow;

  @NonNull
  public final AppCompatTextView tvPortfolioName;

  private ItemExternalPortfolioViewBinding(@NonNull ConstraintLayout rootView, @NonNull ItemExternalPortfolioInvestedCurrentBinding investorCurrentView, @NonNull AppCompatImageView ivOverflowMenu, @NonNull ItemExternalPortfolioProfitlossDropdownBinding profitLossViewRow, @NonNull AppCompatTextView tvPortfolioName) {
    this.rootView = rootView;
    this.investorCurrentView = investorCurrentView;
    this.ivOverflowMenu = ivOverflowMenu;
    this.profitLossViewRow = profitLossViewRow;
    this.tvPortfolioName = tvPortfolioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalPortfolioViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.investor_current_view;
      // Looked up as a plain View; the nested bind below checks its inner children and casts it to
      // ConstraintLayout.
      View investorCurrentView = ViewBindings.findChildViewById(rootView, id);
      if (investorCurrentView == null) {
        break missingId;
      }
      // Runs before iv_overflow_menu is searched: if tv_current is missing inside the child, the
      // nested bind throws with a message naming tv_current, and the outer lookups after this
      // point never run.
      ItemExternalPortfolioInvestedCurrentBinding binding_investorCurrentView = ItemExternalPortfolioInvestedCurrentBinding.bind(investorCurrentView);

      id = R.id.iv_overflow_menu;
      AppCompatImageView ivOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOverflowMenu == null) {
        break missingId;
      }

      id = R.id.profit_loss_view_row;
      View profitLossViewRow = ViewBindings.findChildViewById(rootView, id);
      if (profitLossViewRow == null) {
        break missingId;
      }
      // Same pattern for the second nested child; its exception passes through here unchanged,
      // since this bind catches nothing.
      ItemExternalPortfolioProfitlossDropdownBinding binding_profitLossViewRow = ItemExternalPortfolioProfitlossDropdownBinding.bind(profitLossViewRow);

      id = R.id.tv_portfolio_name;
      AppCompatTextView tvPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioName == null) {
        break missingId;
      }

      return new ItemExternalPortfolioViewBinding((ConstraintLayout) rootView, binding_investorCurrentView, ivOverflowMenu, binding_profitLossViewRow, tvPortfolioName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
