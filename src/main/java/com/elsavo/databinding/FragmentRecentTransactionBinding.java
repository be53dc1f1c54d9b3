/*
 * Gives typed access to the views of the fragment_recent_transaction layout, whose
 * CoordinatorLayout root holds an app bar, a tab strip and a ViewPager2. inflate creates the tree
 * without attaching it, attaches it by hand when asked, and passes it to bind. bind fetches each
 * required view by id and stops at the first one absent with an exception. Otherwise it calls the
 * private constructor, which fixes every field. clSipStpContainer and the root are the same
 * object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRecentTransactionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Taken from the root itself, so it needs no id and can never be the missing view.
   */
  @NonNull
  public final CoordinatorLayout clSipStpContainer;

  @NonNull
  public final ConstraintLayout recentTransactionContainer;

  @NonNull
  public final TabLayout tabRecentTransaction;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvSort;

  @NonNull
  public final ViewPager2 vpRecentTransaction;

  private FragmentRecentTransactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout clSipStpContainer,
      @NonNull ConstraintLayout recentTransactionContainer,
      @NonNull TabLayout tabRecentTransaction, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull AppCompatTextView tvSort, @NonNull ViewPager2 vpRecentTransaction) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clSipStpContainer = clSipStpContainer;
    this.recentTransactionContainer = recentTransactionContainer;
    this.tabRecentTransaction = tabRecentTransaction;
    this.toolbarLayout = toolbarLayout;
    this.tvSort = tvSort;
    this.vpRecentTransaction = vpRecentTransaction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recent_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentTransactionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with a ClassCastException before the
      // remaining lookups run.
      CoordinatorLayout clSipStpContainer = (CoordinatorLayout) rootView;

      id = R.id.recent_transaction_container;
      ConstraintLayout recentTransactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentTransactionContainer == null) {
        break missingId;
      }

      id = R.id.tab_recent_transaction;
      TabLayout tabRecentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tabRecentTransaction == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.vp_recent_transaction;
      ViewPager2 vpRecentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (vpRecentTransaction == null) {
        break missingId;
      }

      // Reached only when all six id lookups succeeded; the root is cast again for the rootView
      // field.
      return new FragmentRecentTransactionBinding((CoordinatorLayout) rootView, appBar,
          clSipStpContainer, recentTransactionContainer, tabRecentTransaction, toolbarLayout,
          tvSort, vpRecentTransaction);
    }
    // getResourceName gives the readable package:type/entry form, so for a missing tv_sort the
    // message ends in id/tv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
