/*
 * Holds typed references to the views of a screen whose root is a ConstraintLayout: an app bar, a
 * loader image, a list, a refresh container, a sort label, a checkbox, an inner ConstraintLayout,
 * a CoordinatorLayout and an included no-data layout wrapped in its own binding. Instances come
 * only from bind, which searches the given root for each id in turn and passes the results to the
 * private constructor. The first id that is not found ends the search and is reported in a
 * NullPointerException.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SchemeInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final AppCompatImageView ivLoader;

  /**
   * Wraps the included no-data view in its own binding, so callers reach that layout's children
   * through this field.
   */
  @NonNull
  public final MfNoDataBinding mfNoDataLayout;

  @NonNull
  public final RecyclerView rvSchemeInfo;

  /**
   * A ConstraintLayout found by id below the root; it is a different view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout schemeTopLayout;

  @NonNull
  public final CoordinatorLayout scrollableHeader;

  @NonNull
  public final AppCompatTextView sort;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatCheckBox zeroHolding;

  private SchemeInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLay, @NonNull AppCompatImageView ivLoader,
      @NonNull MfNoDataBinding mfNoDataLayout, @NonNull RecyclerView rvSchemeInfo,
      @NonNull ConstraintLayout schemeTopLayout, @NonNull CoordinatorLayout scrollableHeader,
      @NonNull AppCompatTextView sort, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatCheckBox zeroHolding) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.ivLoader = ivLoader;
    this.mfNoDataLayout = mfNoDataLayout;
    this.rvSchemeInfo = rvSchemeInfo;
    this.schemeTopLayout = schemeTopLayout;
    this.scrollableHeader = scrollableHeader;
    this.sort = sort;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.zeroHolding = zeroHolding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nine lookups run in the order below, and id is assigned just before each one. If
   * rv_scheme_info is absent, the break leaves id equal to R.id.rv_scheme_info, so that name
   * appears in the message rather than any later one.
   */
  @NonNull
  public static SchemeInfoFragmentBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to report its id.
    int id;
    missingId: {
      id = R.id.app_bar_lay;
      AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.mf_no_data_layout;
      View mfNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfNoDataLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found, so anything it throws leaves this
      // method before rv_scheme_info and the later ids are searched.
      MfNoDataBinding binding_mfNoDataLayout = MfNoDataBinding.bind(mfNoDataLayout);

      id = R.id.rv_scheme_info;
      RecyclerView rvSchemeInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvSchemeInfo == null) {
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

      id = R.id.sort;
      AppCompatTextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zero_holding;
      AppCompatCheckBox zeroHolding = ViewBindings.findChildViewById(rootView, id);
      if (zeroHolding == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast throws ClassCastException
      // if the view passed in is not a ConstraintLayout.
      return new SchemeInfoFragmentBinding((ConstraintLayout) rootView, appBarLay, ivLoader,
          binding_mfNoDataLayout, rvSchemeInfo, schemeTopLayout, scrollableHeader, sort,
          swipeRefreshLayout, zeroHolding);
    }
    // getResourceName converts the id left by the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
