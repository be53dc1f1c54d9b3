/*
 * Gives typed access to the views of the fragment_redeem layout, whose CoordinatorLayout root
 * holds an app bar, a search view, a list, a loader image and an included no-data layout. inflate
 * makes the tree detached, attaches it by hand when asked, and hands it to bind. bind fetches each
 * required view by id in a fixed order, wraps the include in MfNoDataBinding and reuses the root
 * as parentLayout. It then either builds the binding through the private constructor or throws,
 * naming the first view not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentRedeemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final AppCompatImageView ivLoader;

  /**
   * Binding of the included no-data layout, not a plain view.
   */
  @NonNull
  public final MfNoDataBinding mfNoDataLayout;

  @NonNull
  public final ConstraintLayout mfRedeemContainer;

  /**
   * Same object as rootView, taken by cast rather than by id.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView rvRedeeemList;

  @NonNull
  public final SearchView searchViewCardLayout;

  @NonNull
  public final AppCompatTextView tvProceedToInvest;

  private FragmentRedeemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLay, @NonNull AppCompatImageView ivLoader,
      @NonNull MfNoDataBinding mfNoDataLayout, @NonNull ConstraintLayout mfRedeemContainer,
      @NonNull CoordinatorLayout parentLayout, @NonNull RecyclerView rvRedeeemList,
      @NonNull SearchView searchViewCardLayout, @NonNull AppCompatTextView tvProceedToInvest) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.ivLoader = ivLoader;
    this.mfNoDataLayout = mfNoDataLayout;
    this.mfRedeemContainer = mfRedeemContainer;
    this.parentLayout = parentLayout;
    this.rvRedeeemList = rvRedeeemList;
    this.searchViewCardLayout = searchViewCardLayout;
    this.tvProceedToInvest = tvProceedToInvest;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and each stores its id first. If app_bar_lay and iv_loader are
    // found but mf_no_data_layout is not, the break leaves id as R.id.mf_no_data_layout and
    // nothing after it is looked up.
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
      // Only the include's root is checked by id here; it is then wrapped so its contents are
      // reached through one object.
      MfNoDataBinding binding_mfNoDataLayout = MfNoDataBinding.bind(mfNoDataLayout);

      id = R.id.mf_redeem_container;
      ConstraintLayout mfRedeemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mfRedeemContainer == null) {
        break missingId;
      }

      // A root of another type fails here with a ClassCastException, after the earlier lookups
      // have already run.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.rv_redeeem_list;
      RecyclerView rvRedeeemList = ViewBindings.findChildViewById(rootView, id);
      if (rvRedeeemList == null) {
        break missingId;
      }

      id = R.id.search_view_card_layout;
      SearchView searchViewCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewCardLayout == null) {
        break missingId;
      }

      id = R.id.tv_proceed_to_invest;
      AppCompatTextView tvProceedToInvest = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedToInvest == null) {
        break missingId;
      }

      return new FragmentRedeemBinding((CoordinatorLayout) rootView, appBarLay, ivLoader,
          binding_mfNoDataLayout, mfRedeemContainer, parentLayout, rvRedeeemList,
          searchViewCardLayout, tvProceedToInvest);
    }
    // getResourceName gives the package:type/entry form for the message; the NullPointerException
    // signals a layout that lacks a view this class needs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
