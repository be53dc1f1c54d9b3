/*
 * Binds the item_asset_allocation_layout view tree: a LinearLayout root holding a ViewPager2 and a
 * LinearLayout for pager dots. bind checks both children by id and throws naming the first one
 * missing. The root is exposed twice, through getRoot and through clAssetAllocationContainer.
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

public final class ItemAssetAllocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * view.
   */
  @NonNull
  public final LinearLayout clAssetAllocationContainer;

  @NonNull
  public final LinearLayout llPagerDots;

  @NonNull
  public final ViewPager2 vpAssetAllocation;

  private ItemAssetAllocationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clAssetAllocationContainer, @NonNull LinearLayout llPagerDots,
      @NonNull ViewPager2 vpAssetAllocation) {
    this.rootView = rootView;
    this.clAssetAllocationContainer = clAssetAllocationContainer;
    this.llPagerDots = llPagerDots;
    this.vpAssetAllocation = vpAssetAllocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetAllocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_asset_allocation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetAllocationLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the asset allocation container.
    LinearLayout clAssetAllocationContainer = (LinearLayout) rootView;

    // The cast above has already run, so a root that is not a LinearLayout fails with
    // ClassCastException before either id is checked.
    int id;
    missingId: {
      id = R.id.ll_pager_dots;
      LinearLayout llPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (llPagerDots == null) {
        break missingId;
      }

      id = R.id.vp_asset_allocation;
      // findChildViewById searches inside the root's children, not the root itself, so this id has
      // to sit on a descendant view.
      ViewPager2 vpAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (vpAssetAllocation == null) {
        break missingId;
      }

      return new ItemAssetAllocationLayoutBinding((LinearLayout) rootView,
          clAssetAllocationContainer, llPagerDots, vpAssetAllocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
