/*
 * Gives typed access to the views of one inflated mf_current_stp_source_scheme_selection layout,
 * whose root is a CoordinatorLayout. Callers either call inflate, which builds the tree and passes
 * its root to bind, or pass an existing root to bind directly. bind looks up each required child
 * by id in a fixed order and wraps the included mf_no_data_layout in its own MfNoDataBinding. It
 * constructs an instance only after every lookup has succeeded, so a failed lookup never yields a
 * partly filled binding. A missing child ends in a NullPointerException that names its resource.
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

public final class MfCurrentStpSourceSchemeSelectionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; parentLayout refers to this same CoordinatorLayout
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final AppCompatImageView ivLoader;

  /**
   * A binding for an included layout rather than a plain view, built by MfNoDataBinding.bind over
   * the included root.
   */
  @NonNull
  public final MfNoDataBinding mfNoDataLayout;

  @NonNull
  public final ConstraintLayout mfRedeemContainer;

  /**
   * Not a separate child: bind fills it with the root view itself, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView rvSourceSchemeList;

  @NonNull
  public final SearchView searchViewCardLayout;

  @NonNull
  public final AppCompatTextView tvProceedToInvest;

  @NonNull
  public final View viewTransparent;

  private MfCurrentStpSourceSchemeSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLay, @NonNull AppCompatImageView ivLoader,
      @NonNull MfNoDataBinding mfNoDataLayout, @NonNull ConstraintLayout mfRedeemContainer,
      @NonNull CoordinatorLayout parentLayout, @NonNull RecyclerView rvSourceSchemeList,
      @NonNull SearchView searchViewCardLayout, @NonNull AppCompatTextView tvProceedToInvest,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.ivLoader = ivLoader;
    this.mfNoDataLayout = mfNoDataLayout;
    this.mfRedeemContainer = mfRedeemContainer;
    this.parentLayout = parentLayout;
    this.rvSourceSchemeList = rvSourceSchemeList;
    this.searchViewCardLayout = searchViewCardLayout;
    this.tvProceedToInvest = tvProceedToInvest;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfCurrentStpSourceSchemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the new root layout params
    // suited to parent without adding it; the add happens explicitly below, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mf_current_stp_source_scheme_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfCurrentStpSourceSchemeSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: every failed lookup breaks out to the error path after it, leaving id set to
    // the view that was not found; reaching the return means all lookups passed.
    missingId: {
      id = R.id.app_bar_lay;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // here with ClassCastException instead of the missing-view message.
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
      // The included root has to be wrapped in its own binding; any exception thrown by
      // MfNoDataBinding.bind propagates from here unchanged.
      MfNoDataBinding binding_mfNoDataLayout = MfNoDataBinding.bind(mfNoDataLayout);

      id = R.id.mf_redeem_container;
      ConstraintLayout mfRedeemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mfRedeemContainer == null) {
        break missingId;
      }

      // The root is reused by cast rather than looked up, because findChildViewById searches below
      // the root; no id is set here, so a wrong root type surfaces as ClassCastException, not as a
      // missing view.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.rv_source_scheme_list;
      RecyclerView rvSourceSchemeList = ViewBindings.findChildViewById(rootView, id);
      if (rvSourceSchemeList == null) {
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

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      return new MfCurrentStpSourceSchemeSelectionBinding((CoordinatorLayout) rootView, appBarLay,
          ivLoader, binding_mfNoDataLayout, mfRedeemContainer, parentLayout, rvSourceSchemeList,
          searchViewCardLayout, tvProceedToInvest, viewTransparent);
    }
    // Example: if the layout lacks tv_proceed_to_invest, the first lookups all pass, id is left at
    // R.id.tv_proceed_to_invest, and the message ends with the full resource name, of the form
    // <package>:id/tv_proceed_to_invest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
