/*
 * Wraps a ConstraintLayout that holds a TabLayout and a ViewPager2, and exposes both as final
 * fields once bind has found them. bind checks the tab first and then the pager, and throws a
 * NullPointerException naming the first id it cannot find. Only when both exist does it build the
 * binding.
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

public final class IncludeSchemeAssetAllocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabAssetAllocation;

  @NonNull
  public final ViewPager2 vpAssetAllocation;

  private IncludeSchemeAssetAllocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabAssetAllocation, @NonNull ViewPager2 vpAssetAllocation) {
    this.rootView = rootView;
    this.tabAssetAllocation = tabAssetAllocation;
    this.vpAssetAllocation = vpAssetAllocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeAssetAllocationBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the code after the labeled block knows which lookup broke out.
    // With the tab present and the pager absent, it is R.id.vp_asset_allocation.
    int id;
    missingId: {
      id = R.id.tab_asset_allocation;
      // The generic lookup result is assigned to TabLayout, so a view with this id but of another
      // class throws ClassCastException here instead of yielding null.
      TabLayout tabAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (tabAssetAllocation == null) {
        break missingId;
      }

      id = R.id.vp_asset_allocation;
      ViewPager2 vpAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (vpAssetAllocation == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; otherwise a ClassCastException is thrown
      // after both lookups pass.
      return new IncludeSchemeAssetAllocationBinding((ConstraintLayout) rootView,
          tabAssetAllocation, vpAssetAllocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
