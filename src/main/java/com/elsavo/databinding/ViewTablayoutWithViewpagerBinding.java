/*
 * Holds references to a separator, a TabLayout and a ViewPager2 found under a ConstraintLayout
 * root. It offers only bind, so the caller must already have inflated the view. Each child is
 * found by id in turn, and the first one missing aborts with NullPointerException.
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

public final class ViewTablayoutWithViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final TabLayout viewTabLayout;

  @NonNull
  public final ViewPager2 viewViewPager;

  private ViewTablayoutWithViewpagerBinding(@NonNull ConstraintLayout rootView,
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
   * The id is updated before each lookup, and a null result breaks out of the labelled block. id
   * therefore holds the missing view's id when the exception is built.
   */
  @NonNull
  public static ViewTablayoutWithViewpagerBinding bind(@NonNull View rootView) {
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

      // Reached only when all three views were found. The root is cast here, so a
      // non-ConstraintLayout root throws ClassCastException.
      return new ViewTablayoutWithViewpagerBinding((ConstraintLayout) rootView, viewSeparator,
          viewTabLayout, viewViewPager);
    }
    // getResourceName renders the id as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
