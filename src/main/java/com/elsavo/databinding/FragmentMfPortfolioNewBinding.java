/*
 * Gives typed access to a tabbed portfolio screen built on a LinearLayout root: a TabLayout, a
 * ViewPager2, a separator view and an included layout bound through
 * IncludeKycRejectionLayoutBinding. inflate creates the tree and forwards its root to bind, which
 * looks up each required id in turn and throws a NullPointerException naming the first one
 * missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMfPortfolioNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeKycRejectionLayoutBinding llLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSeparator;

  private FragmentMfPortfolioNewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeKycRejectionLayoutBinding llLayout, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfPortfolioNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mf_portfolio_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfPortfolioNewBinding bind(@NonNull View rootView) {
    int id;
    // On break, id still holds the id of the lookup that failed, which the code after the block
    // reports.
    missingId: {
      id = R.id.ll_layout;
      View llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }
      IncludeKycRejectionLayoutBinding binding_llLayout = IncludeKycRejectionLayoutBinding.bind(llLayout);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMfPortfolioNewBinding((LinearLayout) rootView, binding_llLayout, pager,
          tabLayout, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
