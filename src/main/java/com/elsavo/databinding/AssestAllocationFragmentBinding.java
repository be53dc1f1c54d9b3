/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout. Instances come
 * only from bind, which looks up each required child by id in a fixed order and wraps the included
 * child in its own binding class. The private constructor means a binding exists only after every
 * lookup has succeeded. A missing child aborts binding with a NullPointerException naming the
 * resource, so a layout edit that drops or renames one of these ids fails at bind time instead of
 * causing a later null access.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class AssestAllocationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btStartSip;

  @NonNull
  public final ItemAssetAllocationLayoutBinding ilAssetAllocation;

  @NonNull
  public final AppCompatTextView ivGoals;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final ConstraintLayout mfConstraintGainLayout;

  @NonNull
  public final NestedScrollView mfPortfolioScroll;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so the only way in is through bind, after all seven views have been found.
   */
  private AssestAllocationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btStartSip, @NonNull ItemAssetAllocationLayoutBinding ilAssetAllocation,
      @NonNull AppCompatTextView ivGoals, @NonNull AppCompatImageView ivLoader,
      @NonNull ConstraintLayout mfConstraintGainLayout, @NonNull NestedScrollView mfPortfolioScroll,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.btStartSip = btStartSip;
    this.ilAssetAllocation = ilAssetAllocation;
    this.ivGoals = ivGoals;
    this.ivLoader = ivLoader;
    this.mfConstraintGainLayout = mfConstraintGainLayout;
    this.mfPortfolioScroll = mfPortfolioScroll;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssestAllocationFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with that view's id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when one fails it still holds the id of the
      // missing view. For example, if iv_loader is absent, bt_start_sip, il_asset_allocation and
      // iv_goals were found, and the message names R.id.iv_loader.
      id = R.id.bt_start_sip;
      AppCompatButton btStartSip = ViewBindings.findChildViewById(rootView, id);
      if (btStartSip == null) {
        break missingId;
      }

      id = R.id.il_asset_allocation;
      View ilAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (ilAssetAllocation == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by its own binding class, so the
      // ilAssetAllocation field exposes that binding and not the raw view.
      ItemAssetAllocationLayoutBinding binding_ilAssetAllocation = ItemAssetAllocationLayoutBinding.bind(ilAssetAllocation);

      id = R.id.iv_goals;
      AppCompatTextView ivGoals = ViewBindings.findChildViewById(rootView, id);
      if (ivGoals == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.mf_constraint_gain_layout;
      ConstraintLayout mfConstraintGainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfConstraintGainLayout == null) {
        break missingId;
      }

      id = R.id.mf_portfolio_scroll;
      NestedScrollView mfPortfolioScroll = ViewBindings.findChildViewById(rootView, id);
      if (mfPortfolioScroll == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the passed view is the layout's
      // ConstraintLayout root and throws ClassCastException for any other view type.
      return new AssestAllocationFragmentBinding((ConstraintLayout) rootView, btStartSip,
          binding_ilAssetAllocation, ivGoals, ivLoader, mfConstraintGainLayout, mfPortfolioScroll,
          swipeContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
