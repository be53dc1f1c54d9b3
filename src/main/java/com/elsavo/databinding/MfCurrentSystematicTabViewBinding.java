/*
 * Gives typed access to the views of the mf_current_systematic_tab_view layout, rooted at a
 * ConstraintLayout. inflate creates the tree without attaching it, optionally adds it to the
 * parent, and then delegates to bind. bind resolves the five required children by id and
 * constructs the binding only when all of them are present. A missing child ends in a
 * NullPointerException naming its resource, and a root of another type fails the final cast.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfCurrentSystematicTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEmptyStateSip;

  @NonNull
  public final RecyclerView rvSystematicTabList;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout tabContainerView;

  private MfCurrentSystematicTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyStateSip, @NonNull RecyclerView rvSystematicTabList,
      @NonNull AppCompatImageView statusImage, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout tabContainerView) {
    this.rootView = rootView;
    this.flEmptyStateSip = flEmptyStateSip;
    this.rvSystematicTabList = rvSystematicTabList;
    this.statusImage = statusImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabContainerView = tabContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfCurrentSystematicTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the inflated root gets layout params matching
    // parent while attachment waits for the next step; a null parent combined with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.mf_current_systematic_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfCurrentSystematicTabViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that view is
    // reported even when later ones are also missing.
    missingId: {
      id = R.id.fl_empty_state_sip;
      FrameLayout flEmptyStateSip = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyStateSip == null) {
        break missingId;
      }

      id = R.id.rv_systematic_tab_list;
      RecyclerView rvSystematicTabList = ViewBindings.findChildViewById(rootView, id);
      if (rvSystematicTabList == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_container_view;
      ConstraintLayout tabContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a layout that both lacks a child and
      // has a non-ConstraintLayout root reports the missing child first.
      return new MfCurrentSystematicTabViewBinding((ConstraintLayout) rootView, flEmptyStateSip,
          rvSystematicTabList, statusImage, swipeRefreshLayout, tabContainerView);
    }
    // Example: a tree without status_image passes the first two lookups, leaves id at
    // R.id.status_image, and throws with a message ending in id/status_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
