/*
 * Binds a card row whose root CardView holds a constraint layout, a divider and three included
 * sub-layouts, each wrapped in its own binding type. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up the children by id in order, and for the
 * three includes it hands the found view to that nested binding's bind, so their children are
 * checked too. A missing view at either level ends in a NullPointerException naming it. Otherwise
 * the constructor stores the direct views and the three nested bindings.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfExternalPortfolioAdapterViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clExternalPortfolio;

  /**
   * This is the root CardView itself, not a child; bind sets it by casting rootView.
   */
  @NonNull
  public final CardView clExternalPortfolioContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding includeSipHeader;

  @NonNull
  public final ItemExternalPortfolioInvestedCurrentBinding investorCurrentView;

  @NonNull
  public final ItemExternalPortfolioProfitlossDropdownBinding profitLossView;

  private MfExternalPortfolioAdapterViewBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clExternalPortfolio,
      @NonNull CardView clExternalPortfolioContainer, @NonNull View divider,
      @NonNull MfSchemeSearchRowHeaderBinding includeSipHeader,
      @NonNull ItemExternalPortfolioInvestedCurrentBinding investorCurrentView,
      @NonNull ItemExternalPortfolioProfitlossDropdownBinding profitLossView) {
    this.rootView = rootView;
    this.clExternalPortfolio = clExternalPortfolio;
    this.clExternalPortfolioContainer = clExternalPortfolioContainer;
    this.divider = divider;
    this.includeSipHeader = includeSipHeader;
    this.investorCurrentView = investorCurrentView;
    this.profitLossView = profitLossView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so the returned view is the layout's own root
   * rather than parent, while parent still supplies its layout params. The view is added to parent
   * afterwards only when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static MfExternalPortfolioAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mf_external_portfolio_adapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfExternalPortfolioAdapterViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.cl_external_portfolio;
      ConstraintLayout clExternalPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (clExternalPortfolio == null) {
        break missingId;
      }

      // This is assigned by a cast with no lookup, so id still holds R.id.cl_external_portfolio
      // here and the container can never be missing.
      CardView clExternalPortfolioContainer = (CardView) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      // The nested bind throws by itself if one of the header's own children is absent, and it
      // reports that child's id rather than include_sip_header.
      MfSchemeSearchRowHeaderBinding binding_includeSipHeader = MfSchemeSearchRowHeaderBinding.bind(includeSipHeader);

      id = R.id.investor_current_view;
      View investorCurrentView = ViewBindings.findChildViewById(rootView, id);
      if (investorCurrentView == null) {
        break missingId;
      }
      // Same pattern as the header: the view found for this include must itself hold every child
      // that the nested binding requires.
      ItemExternalPortfolioInvestedCurrentBinding binding_investorCurrentView = ItemExternalPortfolioInvestedCurrentBinding.bind(investorCurrentView);

      id = R.id.profit_loss_view;
      View profitLossView = ViewBindings.findChildViewById(rootView, id);
      if (profitLossView == null) {
        break missingId;
      }
      ItemExternalPortfolioProfitlossDropdownBinding binding_profitLossView = ItemExternalPortfolioProfitlossDropdownBinding.bind(profitLossView);

      return new MfExternalPortfolioAdapterViewBinding((CardView) rootView, clExternalPortfolio,
          clExternalPortfolioContainer, divider, binding_includeSipHeader,
          binding_investorCurrentView, binding_profitLossView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
