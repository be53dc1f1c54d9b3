/*
 * Wraps the fragment_portfolio_summary_external_funds layout: a SwipeRefreshLayout root exposed
 * both by getRoot and as swipeContainer, two nested bindings and an image view. inflate builds the
 * tree and calls bind. bind resolves the children in declaration order, then casts the root. If a
 * child is absent, it throws a NullPointerException whose message holds the first missing id's
 * resource name.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentPortfolioSummaryExternalFundsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ExternalPortfolioEmptyErrorStatesBinding ilErrorLayout;

  @NonNull
  public final ItemExternalPortfolioViewBinding ilExternalPortfolioItem;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentPortfolioSummaryExternalFundsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ExternalPortfolioEmptyErrorStatesBinding ilErrorLayout,
      @NonNull ItemExternalPortfolioViewBinding ilExternalPortfolioItem,
      @NonNull AppCompatImageView ivLoader, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.ilErrorLayout = ilErrorLayout;
    this.ilExternalPortfolioItem = ilExternalPortfolioItem;
    this.ivLoader = ivLoader;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioSummaryExternalFundsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only supplies layout params here. The addView
    // below attaches the root and fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portfolio_summary_external_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioSummaryExternalFundsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // il_error_layout is looked up first, so when both includes are missing the message names
      // it, not il_external_portfolio_item.
      id = R.id.il_error_layout;
      View ilErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilErrorLayout == null) {
        break missingId;
      }
      ExternalPortfolioEmptyErrorStatesBinding binding_ilErrorLayout = ExternalPortfolioEmptyErrorStatesBinding.bind(ilErrorLayout);

      id = R.id.il_external_portfolio_item;
      View ilExternalPortfolioItem = ViewBindings.findChildViewById(rootView, id);
      if (ilExternalPortfolioItem == null) {
        break missingId;
      }
      // Each include's root is found by the include tag's id and passed to its binding's bind. The
      // field holds the returned binding.
      ItemExternalPortfolioViewBinding binding_ilExternalPortfolioItem = ItemExternalPortfolioViewBinding.bind(ilExternalPortfolioItem);

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      // Unlike the other files' bind methods, this cast comes after every child lookup. A missing
      // child is therefore reported before a root of the wrong type could throw
      // ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // swipeContainer and rootView are one object, so a refresh listener or refreshing state set
      // through either field affects the same layout.
      return new FragmentPortfolioSummaryExternalFundsBinding((SwipeRefreshLayout) rootView,
          binding_ilErrorLayout, binding_ilExternalPortfolioItem, ivLoader, swipeContainer);
    }
    // id still holds the value from the lookup that broke out, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
