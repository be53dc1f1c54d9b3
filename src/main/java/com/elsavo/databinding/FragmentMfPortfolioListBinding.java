/*
 * Gives typed access to the portfolio list views once a caller has already inflated the layout,
 * since only bind is offered. bind finds five required children below the given root, binds the
 * nested no-data layout, and keeps them with the root in an immutable instance, throwing a
 * NullPointerException naming the first id it cannot find.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfPortfolioListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the no-data layout; its views are reached through this object's fields.
   */
  @NonNull
  public final MfNoDataBinding mfNoDataLayout;

  @NonNull
  public final RecyclerView rvPortfolioList;

  @NonNull
  public final AppCompatTextView sort;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final ConstraintLayout tabContainerView;

  private FragmentMfPortfolioListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MfNoDataBinding mfNoDataLayout, @NonNull RecyclerView rvPortfolioList,
      @NonNull AppCompatTextView sort, @NonNull AppCompatImageView statusImage,
      @NonNull ConstraintLayout tabContainerView) {
    this.rootView = rootView;
    this.mfNoDataLayout = mfNoDataLayout;
    this.rvPortfolioList = rvPortfolioList;
    this.sort = sort;
    this.statusImage = statusImage;
    this.tabContainerView = tabContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfPortfolioListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it holds the missing one; with rvPortfolio_list
    // absent, the message names rvPortfolio_list and sort is never looked up.
    missingId: {
      id = R.id.mf_no_data_layout;
      View mfNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfNoDataLayout == null) {
        break missingId;
      }
      // Bound immediately, before the list, sort, image and container ids are checked.
      MfNoDataBinding binding_mfNoDataLayout = MfNoDataBinding.bind(mfNoDataLayout);

      id = R.id.rvPortfolio_list;
      RecyclerView rvPortfolioList = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioList == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatTextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tab_container_view;
      ConstraintLayout tabContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerView == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentMfPortfolioListBinding((ConstraintLayout) rootView, binding_mfNoDataLayout,
          rvPortfolioList, sort, statusImage, tabContainerView);
    }
    // The resource name replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
