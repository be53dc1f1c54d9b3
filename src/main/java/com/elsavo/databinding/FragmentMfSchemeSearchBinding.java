/*
 * Holds typed references to the views of the fragment_mf_scheme_search layout so callers can use
 * them without repeated lookups. inflate builds the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind is the only way to reach the private constructor. bind finds each
 * required child by ID in a fixed order, wraps two included sub-layouts in their own binding
 * objects, and uses the root itself as the scheme container. If a lookup comes back null it stops
 * at that ID and throws, so any instance that is returned has every field filled.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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

/**
 * All fields are final and are set once in the private constructor, so the view references never
 * change after bind returns.
 */
public final class FragmentMfSchemeSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so if the layout's top
     * element is of another type, bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLay;

    /**
     * Holds a binding object for an included sub-layout rather than a plain view. Its own bind
     * call resolves that sub-layout's children, so a child missing there fails inside that call.
     */
    @NonNull
    public final MfSchemeAddToCartBinding mfAddToCartLayout;

    @NonNull
    public final MfNoDataBinding mfNoDataLayout;

    @NonNull
    public final AppCompatTextView mfProceedToBasket;

    /**
     * This is the same object as rootView. bind does not look it up by ID but reuses the cast
     * root, so it is the one field that is never checked for null.
     */
    @NonNull
    public final ConstraintLayout mfSchemeContainer;

    @NonNull
    public final AppCompatImageView mfSchemeFilterDot;

    @NonNull
    public final AppCompatTextView mfSelectFundButton;

    @NonNull
    public final NestedScrollView noDataView;

    @NonNull
    public final AppCompatImageView paginationImage;

    @NonNull
    public final RecyclerView rvProductFilters;

    @NonNull
    public final RecyclerView rvSchemeList;

    @NonNull
    public final ConstraintLayout schemeTopLayout;

    @NonNull
    public final CoordinatorLayout scrollableHeader;

    @NonNull
    public final SearchView searchViewCardLayout;

    @NonNull
    public final AppCompatImageView statusImage;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppCompatTextView tvSchemeFilter;

    @NonNull
    public final AppCompatTextView tvSchemeSort;

    @NonNull
    public final View viewTransparent;

    /**
     * Only bind calls this constructor, and it does so after every lookup has succeeded, so no
     * argument arrives null.
     */
    private FragmentMfSchemeSearchBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLay, @NonNull MfSchemeAddToCartBinding mfAddToCartLayout,
        @NonNull MfNoDataBinding mfNoDataLayout, @NonNull AppCompatTextView mfProceedToBasket,
        @NonNull ConstraintLayout mfSchemeContainer,
        @NonNull AppCompatImageView mfSchemeFilterDot,
        @NonNull AppCompatTextView mfSelectFundButton, @NonNull NestedScrollView noDataView,
        @NonNull AppCompatImageView paginationImage, @NonNull RecyclerView rvProductFilters,
        @NonNull RecyclerView rvSchemeList, @NonNull ConstraintLayout schemeTopLayout,
        @NonNull CoordinatorLayout scrollableHeader, @NonNull SearchView searchViewCardLayout,
        @NonNull AppCompatImageView statusImage, @NonNull SwipeRefreshLayout swipeRefreshLayout,
        @NonNull AppCompatTextView tvSchemeFilter, @NonNull AppCompatTextView tvSchemeSort,
        @NonNull View viewTransparent) {
      this.rootView = rootView;
      this.appBarLay = appBarLay;
      this.mfAddToCartLayout = mfAddToCartLayout;
      this.mfNoDataLayout = mfNoDataLayout;
      this.mfProceedToBasket = mfProceedToBasket;
      this.mfSchemeContainer = mfSchemeContainer;
      this.mfSchemeFilterDot = mfSchemeFilterDot;
      this.mfSelectFundButton = mfSelectFundButton;
      this.noDataView = noDataView;
      this.paginationImage = paginationImage;
      this.rvProductFilters = rvProductFilters;
      this.rvSchemeList = rvSchemeList;
      this.schemeTopLayout = schemeTopLayout;
      this.scrollableHeader = scrollableHeader;
      this.searchViewCardLayout = searchViewCardLayout;
      this.statusImage = statusImage;
      this.swipeRefreshLayout = swipeRefreshLayout;
      this.tvSchemeFilter = tvSchemeFilter;
      this.tvSchemeSort = tvSchemeSort;
      this.viewTransparent = viewTransparent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with attachToParent forced to false, so the root takes layout parameters from
     * parent without being attached yet. It then adds the root by hand only when asked. parent
     * must be non-null whenever attachToParent is true, because addView is called on it directly.
     */
    @NonNull
    public static FragmentMfSchemeSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_mf_scheme_search, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Resolves the children of the root that was just inflated. A layout lacking any required ID
      // throws here rather than returning a partial binding.
      return bind(root);
    }

    @NonNull
    public static FragmentMfSchemeSearchBinding bind(@NonNull View rootView) {
      // Declared outside the block so the error path can still read the last ID tried, which is
      // the one that failed.
      int id;
      missingId: {
        id = R.id.app_bar_lay;
        AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
        if (appBarLay == null) {
          break missingId;
        }

        id = R.id.mf_add_to_cart_layout;
        View mfAddToCartLayout = ViewBindings.findChildViewById(rootView, id);
        if (mfAddToCartLayout == null) {
          break missingId;
        }
        // The included view is wrapped only after its null check passes, so the sub-binding's bind
        // is never handed null.
        MfSchemeAddToCartBinding binding_mfAddToCartLayout = MfSchemeAddToCartBinding.bind(mfAddToCartLayout);

        id = R.id.mf_no_data_layout;
        View mfNoDataLayout = ViewBindings.findChildViewById(rootView, id);
        if (mfNoDataLayout == null) {
          break missingId;
        }
        MfNoDataBinding binding_mfNoDataLayout = MfNoDataBinding.bind(mfNoDataLayout);

        id = R.id.mf_proceed_to_basket;
        AppCompatTextView mfProceedToBasket = ViewBindings.findChildViewById(rootView, id);
        if (mfProceedToBasket == null) {
          break missingId;
        }

        // No lookup and no assignment to id happen here. A failure in the next lookup still
        // reports the correct ID, because id is set again before that lookup.
        ConstraintLayout mfSchemeContainer = (ConstraintLayout) rootView;

        id = R.id.mf_scheme_filter_dot;
        AppCompatImageView mfSchemeFilterDot = ViewBindings.findChildViewById(rootView, id);
        if (mfSchemeFilterDot == null) {
          break missingId;
        }

        id = R.id.mf_select_fund_button;
        AppCompatTextView mfSelectFundButton = ViewBindings.findChildViewById(rootView, id);
        if (mfSelectFundButton == null) {
          break missingId;
        }

        id = R.id.no_data_view;
        NestedScrollView noDataView = ViewBindings.findChildViewById(rootView, id);
        if (noDataView == null) {
          break missingId;
        }

        id = R.id.pagination_image;
        AppCompatImageView paginationImage = ViewBindings.findChildViewById(rootView, id);
        if (paginationImage == null) {
          break missingId;
        }

        id = R.id.rv_product_filters;
        RecyclerView rvProductFilters = ViewBindings.findChildViewById(rootView, id);
        if (rvProductFilters == null) {
          break missingId;
        }

        id = R.id.rv_scheme_list;
        RecyclerView rvSchemeList = ViewBindings.findChildViewById(rootView, id);
        if (rvSchemeList == null) {
          break missingId;
        }

        id = R.id.scheme_top_layout;
        ConstraintLayout schemeTopLayout = ViewBindings.findChildViewById(rootView, id);
        if (schemeTopLayout == null) {
          break missingId;
        }

        id = R.id.scrollable_header;
        CoordinatorLayout scrollableHeader = ViewBindings.findChildViewById(rootView, id);
        if (scrollableHeader == null) {
          break missingId;
        }

        id = R.id.search_view_card_layout;
        SearchView searchViewCardLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchViewCardLayout == null) {
          break missingId;
        }

        id = R.id.status_image;
        AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
        if (statusImage == null) {
          break missingId;
        }

        id = R.id.swipe_refresh_layout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
          break missingId;
        }

        id = R.id.tv_scheme_filter;
        AppCompatTextView tvSchemeFilter = ViewBindings.findChildViewById(rootView, id);
        if (tvSchemeFilter == null) {
          break missingId;
        }

        id = R.id.tv_scheme_sort;
        AppCompatTextView tvSchemeSort = ViewBindings.findChildViewById(rootView, id);
        if (tvSchemeSort == null) {
          break missingId;
        }

        id = R.id.view_transparent;
        View viewTransparent = ViewBindings.findChildViewById(rootView, id);
        if (viewTransparent == null) {
          break missingId;
        }

        return new FragmentMfSchemeSearchBinding((ConstraintLayout) rootView, appBarLay,
            binding_mfAddToCartLayout, binding_mfNoDataLayout, mfProceedToBasket,
            mfSchemeContainer, mfSchemeFilterDot, mfSelectFundButton, noDataView, paginationImage,
            rvProductFilters, rvSchemeList, schemeTopLayout, scrollableHeader,
            searchViewCardLayout, statusImage, swipeRefreshLayout, tvSchemeFilter, tvSchemeSort,
            viewTransparent);
      }
      // Reached only through a break. For example, if rv_scheme_list is absent, every lookup
      // before it succeeds, id still holds that view's ID, and getResourceName turns it into the
      // full resource name used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      // The caller receives an exception that names the first missing view rather than a binding
      // with null fields.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
