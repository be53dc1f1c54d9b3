/*
 * Binds the fragment_mf_invest_more layout. inflate builds the hierarchy, bind collects thirteen
 * references from it, and the private constructor stores them as final fields next to the root
 * returned by getRoot. Two of them, investMoreAddToCart and mfNoDataLayout, are binding objects
 * built from included views rather than the views themselves. investMoreContainer is never looked
 * up: it is the root view itself, so it and getRoot yield the same object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMfInvestMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final MfSchemeAddToCartBinding investMoreAddToCart;

  /**
   * Same instance as rootView, so any change made through this field changes the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout investMoreContainer;

  @NonNull
  public final NestedScrollView investMoreNoData;

  @NonNull
  public final SearchView investMoreSearchView;

  @NonNull
  public final ConstraintLayout investMoreTopLayout;

  @NonNull
  public final AppCompatTextView mfInvestMoreProceed;

  @NonNull
  public final MfNoDataBinding mfNoDataLayout;

  @NonNull
  public final RecyclerView rvInvestedSchemes;

  @NonNull
  public final CoordinatorLayout scrollableHeader;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTransparent;

  /**
   * Called only from bind with every argument already checked non-null. Argument order must follow
   * the field order, since the two ConstraintLayout parameters could be swapped without a compile
   * error.
   */
  private FragmentMfInvestMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLay,
      @NonNull MfSchemeAddToCartBinding investMoreAddToCart,
      @NonNull ConstraintLayout investMoreContainer, @NonNull NestedScrollView investMoreNoData,
      @NonNull SearchView investMoreSearchView, @NonNull ConstraintLayout investMoreTopLayout,
      @NonNull AppCompatTextView mfInvestMoreProceed, @NonNull MfNoDataBinding mfNoDataLayout,
      @NonNull RecyclerView rvInvestedSchemes, @NonNull CoordinatorLayout scrollableHeader,
      @NonNull ImageView statusImage, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.investMoreAddToCart = investMoreAddToCart;
    this.investMoreContainer = investMoreContainer;
    this.investMoreNoData = investMoreNoData;
    this.investMoreSearchView = investMoreSearchView;
    this.investMoreTopLayout = investMoreTopLayout;
    this.mfInvestMoreProceed = mfInvestMoreProceed;
    this.mfNoDataLayout = mfNoDataLayout;
    this.rvInvestedSchemes = rvInvestedSchemes;
    this.scrollableHeader = scrollableHeader;
    this.statusImage = statusImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfInvestMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_mf_invest_more, parent, false);
    // A true attachToParent needs a non-null parent. The root is appended before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfInvestMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_lay;
      AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

      id = R.id.invest_more_add_to_cart;
      View investMoreAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (investMoreAddToCart == null) {
        break missingId;
      }
      // Anything MfSchemeAddToCartBinding.bind throws propagates here, before invest_more_no_data
      // and the later ids are checked.
      MfSchemeAddToCartBinding binding_investMoreAddToCart = MfSchemeAddToCartBinding.bind(investMoreAddToCart);

      // The container id names the root, and findChildViewById never matches rootView itself, so
      // the root is cast instead of searched for. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, after only two lookups.
      ConstraintLayout investMoreContainer = (ConstraintLayout) rootView;

      id = R.id.invest_more_no_data;
      NestedScrollView investMoreNoData = ViewBindings.findChildViewById(rootView, id);
      if (investMoreNoData == null) {
        break missingId;
      }

      id = R.id.invest_more_search_view;
      SearchView investMoreSearchView = ViewBindings.findChildViewById(rootView, id);
      if (investMoreSearchView == null) {
        break missingId;
      }

      id = R.id.invest_more_top_layout;
      ConstraintLayout investMoreTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (investMoreTopLayout == null) {
        break missingId;
      }

      id = R.id.mf_invest_more_proceed;
      AppCompatTextView mfInvestMoreProceed = ViewBindings.findChildViewById(rootView, id);
      if (mfInvestMoreProceed == null) {
        break missingId;
      }

      id = R.id.mf_no_data_layout;
      View mfNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfNoDataLayout == null) {
        break missingId;
      }
      MfNoDataBinding binding_mfNoDataLayout = MfNoDataBinding.bind(mfNoDataLayout);

      id = R.id.rv_invested_schemes;
      RecyclerView rvInvestedSchemes = ViewBindings.findChildViewById(rootView, id);
      if (rvInvestedSchemes == null) {
        break missingId;
      }

      id = R.id.scrollable_header;
      CoordinatorLayout scrollableHeader = ViewBindings.findChildViewById(rootView, id);
      if (scrollableHeader == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; the result is the same object
      // already passed as investMoreContainer.
      return new FragmentMfInvestMoreBinding((ConstraintLayout) rootView, appBarLay,
          binding_investMoreAddToCart, investMoreContainer, investMoreNoData, investMoreSearchView,
          investMoreTopLayout, mfInvestMoreProceed, binding_mfNoDataLayout, rvInvestedSchemes,
          scrollableHeader, statusImage, swipeRefreshLayout, viewTransparent);
    }
    // For example, if invest_more_search_view is absent, id still equals
    // R.id.invest_more_search_view and the message ends in id/invest_more_search_view. The two
    // nested bindings already created along the way are simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
