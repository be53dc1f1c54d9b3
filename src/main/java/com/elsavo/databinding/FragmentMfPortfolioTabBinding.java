/*
 * Gives typed access to a tab screen holding a Guideline, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. inflate creates the tree from the layout and passes the root to bind,
 * which resolves the three required children in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMfPortfolioTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views in the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TabLayout tabSummary;

  @NonNull
  public final ViewPager2 viewViewPager;

  private FragmentMfPortfolioTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TabLayout tabSummary,
      @NonNull ViewPager2 viewViewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tabSummary = tabSummary;
    this.viewViewPager = viewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfPortfolioTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_mf_portfolio_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfPortfolioTabBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it holding the failed lookup's id for
    // the message below.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tab_summary;
      TabLayout tabSummary = ViewBindings.findChildViewById(rootView, id);
      if (tabSummary == null) {
        break missingId;
      }

      id = R.id.view_view_pager;
      ViewPager2 viewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMfPortfolioTabBinding((ConstraintLayout) rootView, guideline, tabSummary,
          viewViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
