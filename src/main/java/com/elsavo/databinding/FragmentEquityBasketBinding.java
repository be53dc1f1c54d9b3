/*
 * Gives typed access to the fragment_equity_basket layout's ViewPager, separator and TabLayout.
 * inflate builds the tree and calls bind. bind looks the three views up in that order and throws a
 * NullPointerException naming the first missing ID. The views are only stored here; nothing in
 * this class links the tabs to the pager.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

/** A view binding for the {@code fragment_equity_basket} resource layout file. */
public final class FragmentEquityBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSeparator;

  /**
   * A Material Components TabLayout, held separately from the ViewPager it sits beside.
   */
  @NonNull
  public final TabLayout viewTabLayout;

  private FragmentEquityBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPager, @NonNull View viewSeparator,
      @NonNull TabLayout viewTabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewSeparator = viewSeparator;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentEquityBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params, while the actual attach happens
    // only in the branch below.
    View root = inflater.inflate(R.layout.fragment_equity_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquityBasketBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the ID that came back null.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_tab_layout;
      TabLayout viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // The root cast is the final step; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentEquityBasketBinding((ConstraintLayout) rootView, viewPager, viewSeparator,
          viewTabLayout);
    }
    // Converts the failing ID to its package:type/entry name so the message shows, for example, an
    // entry ending in id/view_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
