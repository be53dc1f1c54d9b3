/*
 * Binds the announcement_fragment layout: a RecyclerView, a SearchView and an included error
 * layout, the last wrapped in its own ViewErrorDetailBinding. Only the three-argument inflate
 * exists, so callers pass a parent, which may be null, and an attach flag.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class AnnouncementFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the children of the included layout are reached through
   * this object.
   */
  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  @NonNull
  public final RecyclerView rvAnnouncement;

  @NonNull
  public final SearchView svAnnouncement;

  private AnnouncementFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewErrorDetailBinding includeErrorContainer, @NonNull RecyclerView rvAnnouncement,
      @NonNull SearchView svAnnouncement) {
    this.rootView = rootView;
    this.includeErrorContainer = includeErrorContainer;
    this.rvAnnouncement = rvAnnouncement;
    this.svAnnouncement = svAnnouncement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root, not the parent, as what bind receives; the optional attach
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.announcement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.include_error_container;
      // The root of the included layout is looked up as a plain View, since its children are
      // resolved by ViewErrorDetailBinding.bind and not here.
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      // Called before the remaining lookups, so anything ViewErrorDetailBinding.bind throws comes
      // ahead of a missing rv_announcement or sv_announcement.
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      id = R.id.rv_announcement;
      RecyclerView rvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncement == null) {
        break missingId;
      }

      id = R.id.sv_announcement;
      SearchView svAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (svAnnouncement == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new AnnouncementFragmentBinding((ConstraintLayout) rootView,
          binding_includeErrorContainer, rvAnnouncement, svAnnouncement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
