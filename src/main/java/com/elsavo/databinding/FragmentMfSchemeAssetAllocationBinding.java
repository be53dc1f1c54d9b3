/*
 * Gives typed access to a view with two RecyclerViews and a TextView under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind, which resolves the three required
 * children in a fixed order and returns them in an immutable instance, or throws a
 * NullPointerException naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfSchemeAssetAllocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from rvSectors; the two lists are bound from different ids and are independent views.
   */
  @NonNull
  public final RecyclerView rvSectorContent;

  @NonNull
  public final RecyclerView rvSectors;

  @NonNull
  public final TextView tvViewAll;

  private FragmentMfSchemeAssetAllocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSectorContent, @NonNull RecyclerView rvSectors,
      @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.rvSectorContent = rvSectorContent;
    this.rvSectors = rvSectors;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfSchemeAssetAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters; attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mf_scheme_asset_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfSchemeAssetAllocationBinding bind(@NonNull View rootView) {
    int id;
    // If rv_sector_content is missing, the break skips the other two lookups and the message names
    // rv_sector_content.
    missingId: {
      id = R.id.rv_sector_content;
      RecyclerView rvSectorContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSectorContent == null) {
        break missingId;
      }

      id = R.id.rv_sectors;
      RecyclerView rvSectors = ViewBindings.findChildViewById(rootView, id);
      if (rvSectors == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMfSchemeAssetAllocationBinding((ConstraintLayout) rootView,
          rvSectorContent, rvSectors, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
