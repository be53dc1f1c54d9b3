/*
 * Binds the views of one inflated screen layout to typed, final fields so callers can reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by id, wraps the included no-data section in its own binding, and passes
 * everything to the private constructor. bind either returns a fully populated binding or throws,
 * naming the first id in its lookup order that could not be found. The root is a
 * CoordinatorLayout, exposed both through getRoot and as parentLayout.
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

public final class FragmentCreateSwitchBinding implements ViewBinding {
  /**
   * Same object as parentLayout; this is what getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final AppCompatImageView ivLoader;

  /**
   * Holds a binding for the included no-data section rather than a raw view, so that section's
   * children are reached through it.
   */
  @NonNull
  public final MfNoDataBinding mfNoDataLayout;

  @NonNull
  public final ConstraintLayout mfSwitchCreateContainer;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView rvSwitchList;

  @NonNull
  public final SearchView searchViewCardLayout;

  @NonNull
  public final AppCompatTextView tvProceedToInvest;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no view argument is null.
   */
  private FragmentCreateSwitchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLay, @NonNull AppCompatImageView ivLoader,
      @NonNull MfNoDataBinding mfNoDataLayout, @NonNull ConstraintLayout mfSwitchCreateContainer,
      @NonNull CoordinatorLayout parentLayout, @NonNull RecyclerView rvSwitchList,
      @NonNull SearchView searchViewCardLayout, @NonNull AppCompatTextView tvProceedToInvest) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.ivLoader = ivLoader;
    this.mfNoDataLayout = mfNoDataLayout;
    this.mfSwitchCreateContainer = mfSwitchCreateContainer;
    this.parentLayout = parentLayout;
    this.rvSwitchList = rvSwitchList;
    this.searchViewCardLayout = searchViewCardLayout;
    this.tvProceedToInvest = tvProceedToInvest;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent while leaving it detached.
    View root = inflater.inflate(R.layout.fragment_create_switch, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSwitchBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; a binding is returned
    // only when control reaches the end of the block.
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
      // The included layout is found as a plain View, then passed to MfNoDataBinding.bind, and the
      // binding that call returns is what gets stored.
      MfNoDataBinding binding_mfNoDataLayout = MfNoDataBinding.bind(mfNoDataLayout);

      id = R.id.mf_switch_create_container;
      ConstraintLayout mfSwitchCreateContainer = ViewBindings.findChildViewById(rootView, id);
      if (mfSwitchCreateContainer == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so the root is bound
      // by casting; a root of any other type throws ClassCastException.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.rv_switch_list;
      RecyclerView rvSwitchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSwitchList == null) {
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

      return new FragmentCreateSwitchBinding((CoordinatorLayout) rootView, appBarLay, ivLoader,
          binding_mfNoDataLayout, mfSwitchCreateContainer, parentLayout, rvSwitchList,
          searchViewCardLayout, tvProceedToInvest);
    }
    // getResourceName gives the package:type/entry form; if only tv_proceed_to_invest is absent,
    // every earlier lookup passes and the message ends with id/tv_proceed_to_invest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
