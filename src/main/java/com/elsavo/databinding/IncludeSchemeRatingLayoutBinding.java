/*
 * Binds a rating layout, a star image and a rating text, to typed fields. It uses the same two
 * steps as the other bindings here: find each child under the root in order, then either build the
 * binding or throw naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSchemeRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mfStarRating;

  @NonNull
  public final AppCompatTextView tvRating;

  /**
   * Private, so the two child fields are only ever set from bind, after both were found.
   */
  private IncludeSchemeRatingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mfStarRating, @NonNull AppCompatTextView tvRating) {
    this.rootView = rootView;
    this.mfStarRating = mfStarRating;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeRatingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If mf_star_rating is missing, the block is left at once and tv_rating is never looked up.
    missingId: {
      id = R.id.mf_star_rating;
      AppCompatImageView mfStarRating = ViewBindings.findChildViewById(rootView, id);
      if (mfStarRating == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new IncludeSchemeRatingLayoutBinding((ConstraintLayout) rootView, mfStarRating,
          tvRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
