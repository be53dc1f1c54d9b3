/*
 * Gives typed access to a loading-indicator view tree. bind looks up the status image beneath a
 * given root and passes it, with the root, to the private constructor, so every instance holds
 * views that are non-null and fixed for its lifetime.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeViewLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoader;

  @NonNull
  public final ImageView statusImage;

  private IncludeViewLoadingIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoader, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.clLoader = clLoader;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewLoadingIndicatorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // The root is also used as clLoader, so rootView and clLoader refer to the same object; a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clLoader = (ConstraintLayout) rootView;

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      return new IncludeViewLoadingIndicatorBinding((ConstraintLayout) rootView, clLoader,
          statusImage);
    }
    // Reached only when a lookup failed, and id still holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
