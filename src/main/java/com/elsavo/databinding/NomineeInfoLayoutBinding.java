/*
 * Holds typed references to a folio details layout: the root ConstraintLayout, which also serves
 * as the container field, and a RecyclerView. inflate creates the layout and hands its root to
 * bind. bind resolves the list by id and throws with the resource name if it is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class NomineeInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvAllFolioDetails;

  private NomineeInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvAllFolioDetails) {
    this.rootView = rootView;
    this.container = container;
    this.rvAllFolioDetails = rvAllFolioDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NomineeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached separately so that bind receives the layout root rather than the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nominee_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NomineeInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the same object as the root, so both fields refer to one view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_all_folio_details;
      RecyclerView rvAllFolioDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAllFolioDetails == null) {
        break missingId;
      }

      return new NomineeInfoLayoutBinding((ConstraintLayout) rootView, container,
          rvAllFolioDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
