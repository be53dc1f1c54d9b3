/*
 * Holds references to a separator, a TabLayout and a ViewPager2 under a ConstraintLayout root,
 * using the same three ids as the plain tab-layout binding. There is no inflate method, so bind is
 * the only way to build an instance from an existing view. Any of the three children missing makes
 * bind throw NullPointerException naming that child.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewTablyoutViewpagerPendingpaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final TabLayout viewTabLayout;

  @NonNull
  public final ViewPager2 viewViewPager;

  private ViewTablyoutViewpagerPendingpaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewSeparator, @NonNull TabLayout viewTabLayout,
      @NonNull ViewPager2 viewViewPager) {
    this.rootView = rootView;
    this.viewSeparator = viewSeparator;
    this.viewTabLayout = viewTabLayout;
    this.viewViewPager = viewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches for each id in order and records it in id first. A null result leaves the labelled
   * block with id pointing at the absent view.
   */
  @NonNull
  public static ViewTablyoutViewpagerPendingpaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.view_view_pager;
      ViewPager2 viewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewViewPager == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ViewTablyoutViewpagerPendingpaymentBinding((ConstraintLayout) rootView,
          viewSeparator, viewTabLayout, viewViewPager);
    }
    // The numeric id is turned into its package:type/name resource string so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
