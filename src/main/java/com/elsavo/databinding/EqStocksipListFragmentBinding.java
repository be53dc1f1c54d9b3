/*
 * Holds typed references to the eq_stocksip_list_fragment layout: a floating action button, a
 * RecyclerView, a SwipeRefreshLayout, two text views, and an included section wrapped in its own
 * ViewErrorDetailBinding. bind finds each child by id, builds the nested binding as soon as the
 * included view is found, and calls the private constructor only if every step succeeds. The root
 * serves both as the private root and as the public parentView field. A missing child stops bind
 * with a NullPointerException that names the id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EqStocksipListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreateStockSip;

  /**
   * Holds a nested binding rather than a raw View, so callers reach the included layout's own
   * children through it.
   */
  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  /**
   * The same ConstraintLayout that getRoot() returns, since bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView rvStockSipList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvDeleteFailure;

  @NonNull
  public final AppCompatTextView tvDeleteSuccess;

  private EqStocksipListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCreateStockSip,
      @NonNull ViewErrorDetailBinding includeErrorContainer, @NonNull ConstraintLayout parentView,
      @NonNull RecyclerView rvStockSipList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvDeleteFailure, @NonNull AppCompatTextView tvDeleteSuccess) {
    this.rootView = rootView;
    this.fabCreateStockSip = fabCreateStockSip;
    this.includeErrorContainer = includeErrorContainer;
    this.parentView = parentView;
    this.rvStockSipList = rvStockSipList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDeleteFailure = tvDeleteFailure;
    this.tvDeleteSuccess = tvDeleteSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqStocksipListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching. attachToParent set to true needs a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.eq_stocksip_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqStocksipListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.fab_create_stock_sip;
      FloatingActionButton fabCreateStockSip = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateStockSip == null) {
        break missingId;
      }

      id = R.id.include_error_container;
      // The included layout's root is first found as a plain View here and only then passed on to
      // its own binding.
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found and before the RecyclerView lookup,
      // so whatever it does on failure happens before the remaining views are checked.
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      // This cast comes after two lookups, so a root of the wrong type shows up as
      // ClassCastException only once the button and the include were found.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.rv_stock_sip_list;
      RecyclerView rvStockSipList = ViewBindings.findChildViewById(rootView, id);
      if (rvStockSipList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete_failure;
      AppCompatTextView tvDeleteFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFailure == null) {
        break missingId;
      }

      id = R.id.tv_delete_success;
      AppCompatTextView tvDeleteSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSuccess == null) {
        break missingId;
      }

      // The nested binding object, not the included View, is what gets stored in
      // includeErrorContainer.
      return new EqStocksipListFragmentBinding((ConstraintLayout) rootView, fabCreateStockSip,
          binding_includeErrorContainer, parentView, rvStockSipList, swipeRefreshLayout,
          tvDeleteFailure, tvDeleteSuccess);
    }
    // id still holds whichever lookup failed last, for example R.id.rv_stock_sip_list if only the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
