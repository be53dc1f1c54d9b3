/*
 * Binds the offline nominee layout, rooted in a CoordinatorLayout, to typed fields for its
 * container, loader image and recycler view, plus parentLayout for the root. inflate creates the
 * tree and calls bind. bind resolves each child by id and builds the instance only if all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentOfflineNomineeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final RecyclerView nomineeRecyclerview;

  /**
   * bind sets this by casting rootView, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  private FragmentOfflineNomineeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivLoader,
      @NonNull RecyclerView nomineeRecyclerview, @NonNull CoordinatorLayout parentLayout) {
    this.rootView = rootView;
    this.container = container;
    this.ivLoader = ivLoader;
    this.nomineeRecyclerview = nomineeRecyclerview;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added afterwards,
   * so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentOfflineNomineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offline_nominee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineNomineeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order container, iv_loader, nominee_recyclerview. id holds whichever
    // was last tried, so a break reports that one.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.nominee_recyclerview;
      RecyclerView nomineeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nomineeRecyclerview == null) {
        break missingId;
      }

      // No lookup here: the root is the parent layout, and a root of another type throws
      // ClassCastException.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      return new FragmentOfflineNomineeBinding((CoordinatorLayout) rootView, container, ivLoader,
          nomineeRecyclerview, parentLayout);
    }
    // Only reachable through break missingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
