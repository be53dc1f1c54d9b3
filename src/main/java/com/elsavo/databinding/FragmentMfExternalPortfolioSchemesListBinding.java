/*
 * Maps R.layout.fragment_mf_external_portfolio_schemes_list onto typed fields: inflate creates the
 * tree, and bind locates six children by id and passes them to the private constructor. One child
 * is wrapped in an ExternalPortfolioEmptyErrorStatesBinding, so its inner views are reached
 * through that object. bind returns only when every child is found; otherwise it throws, naming
 * the first absent id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfExternalPortfolioSchemesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLoader;

  /**
   * A binding for a sub-layout rather than a View; its root is the child found under
   * R.id.mf_no_data_layout.
   */
  @NonNull
  public final ExternalPortfolioEmptyErrorStatesBinding mfNoDataLayout;

  @NonNull
  public final RecyclerView rvPortfolioList;

  @NonNull
  public final AppCompatTextView sort;

  /**
   * A nested ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout tabContainerView;

  @NonNull
  public final AppCompatCheckBox zeroHolding;

  private FragmentMfExternalPortfolioSchemesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLoader,
      @NonNull ExternalPortfolioEmptyErrorStatesBinding mfNoDataLayout,
      @NonNull RecyclerView rvPortfolioList, @NonNull AppCompatTextView sort,
      @NonNull ConstraintLayout tabContainerView, @NonNull AppCompatCheckBox zeroHolding) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
    this.mfNoDataLayout = mfNoDataLayout;
    this.rvPortfolioList = rvPortfolioList;
    this.sort = sort;
    this.tabContainerView = tabContainerView;
    this.zeroHolding = zeroHolding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfExternalPortfolioSchemesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_mf_external_portfolio_schemes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfExternalPortfolioSchemesListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; `id` then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.mf_no_data_layout;
      // Looked up as a plain View and wrapped right after the null check, so the nested bind only
      // ever sees a found view; any exception from that bind propagates directly.
      View mfNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfNoDataLayout == null) {
        break missingId;
      }
      ExternalPortfolioEmptyErrorStatesBinding binding_mfNoDataLayout = ExternalPortfolioEmptyErrorStatesBinding.bind(mfNoDataLayout);

      // Uses the id exactly as R.id.rvPortfolio_list; a rename of that id in the layout must be
      // mirrored here.
      id = R.id.rvPortfolio_list;
      RecyclerView rvPortfolioList = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioList == null) {
        break missingId;
      }

      id = R.id.sort;
      // The field type must match the view in the layout; a view of a different type with this id
      // fails with ClassCastException at this assignment rather than producing null.
      AppCompatTextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tab_container_view;
      ConstraintLayout tabContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerView == null) {
        break missingId;
      }

      id = R.id.zero_holding;
      AppCompatCheckBox zeroHolding = ViewBindings.findChildViewById(rootView, id);
      if (zeroHolding == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // any wrong root type.
      return new FragmentMfExternalPortfolioSchemesListBinding((ConstraintLayout) rootView, ivLoader,
          binding_mfNoDataLayout, rvPortfolioList, sort, tabContainerView, zeroHolding);
    }
    // Example: if zero_holding is the only missing child, the five earlier lookups pass, id holds
    // R.id.zero_holding, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
