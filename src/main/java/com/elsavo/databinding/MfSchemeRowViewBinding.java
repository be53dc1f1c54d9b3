/*
 * Gives typed access to a ConstraintLayout row of thirteen children: four guidelines, one
 * star-rating image, and eight text views that pair 1, 3 and 5 year return values and a rating
 * value with their titles. bind is the only factory. It resolves each child by id in declaration
 * order, and on the first null it breaks out of a labelled block to throw an exception naming that
 * id. Otherwise it builds the instance through the private constructor. There is no inflate
 * method, so callers bind an already inflated view, as the search row bindings do with their
 * included row.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  /**
   * The only image view among the children; every other non-guideline child is a text view.
   */
  @NonNull
  public final AppCompatImageView mfStarRating;

  /**
   * Each return value view has a matching title view; in bind the value is looked up before its
   * title.
   */
  @NonNull
  public final AppCompatTextView tv1YrReturn;

  @NonNull
  public final AppCompatTextView tv1YrReturnTitle;

  @NonNull
  public final AppCompatTextView tv3YrReturn;

  @NonNull
  public final AppCompatTextView tv3YrReturnTitle;

  @NonNull
  public final AppCompatTextView tv5YrReturn;

  @NonNull
  public final AppCompatTextView tv5YrReturnTitle;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvRatingTitle;

  /**
   * Private on purpose: construction goes only through bind, so none of the thirteen arguments can
   * be null here.
   */
  private MfSchemeRowViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull AppCompatImageView mfStarRating, @NonNull AppCompatTextView tv1YrReturn,
      @NonNull AppCompatTextView tv1YrReturnTitle, @NonNull AppCompatTextView tv3YrReturn,
      @NonNull AppCompatTextView tv3YrReturnTitle, @NonNull AppCompatTextView tv5YrReturn,
      @NonNull AppCompatTextView tv5YrReturnTitle, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvRatingTitle) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.mfStarRating = mfStarRating;
    this.tv1YrReturn = tv1YrReturn;
    this.tv1YrReturnTitle = tv1YrReturnTitle;
    this.tv3YrReturn = tv3YrReturn;
    this.tv3YrReturnTitle = tv3YrReturnTitle;
    this.tv5YrReturn = tv5YrReturn;
    this.tv5YrReturnTitle = tv5YrReturnTitle;
    this.tvRating = tvRating;
    this.tvRatingTitle = tvRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeRowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break lands after the block, on the throw. Example: if tv_3_yr_return and tv_rating
    // are both absent, the lookups for the four guidelines, the image and the two 1 year views
    // succeed, and the break fires at tv_3_yr_return, so only that id reaches the message.
    // tv_rating is never checked.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // Typed as AppCompatImageView; if the view with this id is of another class, the assignment
      // fails with ClassCastException rather than returning null.
      id = R.id.mf_star_rating;
      AppCompatImageView mfStarRating = ViewBindings.findChildViewById(rootView, id);
      if (mfStarRating == null) {
        break missingId;
      }

      id = R.id.tv_1_yr_return;
      AppCompatTextView tv1YrReturn = ViewBindings.findChildViewById(rootView, id);
      if (tv1YrReturn == null) {
        break missingId;
      }

      id = R.id.tv_1_yr_return_title;
      AppCompatTextView tv1YrReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tv1YrReturnTitle == null) {
        break missingId;
      }

      id = R.id.tv_3_yr_return;
      AppCompatTextView tv3YrReturn = ViewBindings.findChildViewById(rootView, id);
      if (tv3YrReturn == null) {
        break missingId;
      }

      id = R.id.tv_3_yr_return_title;
      AppCompatTextView tv3YrReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tv3YrReturnTitle == null) {
        break missingId;
      }

      id = R.id.tv_5_yr_return;
      AppCompatTextView tv5YrReturn = ViewBindings.findChildViewById(rootView, id);
      if (tv5YrReturn == null) {
        break missingId;
      }

      id = R.id.tv_5_yr_return_title;
      AppCompatTextView tv5YrReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tv5YrReturnTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      AppCompatTextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups are non-null; the root cast is the last step that
      // can fail.
      return new MfSchemeRowViewBinding((ConstraintLayout) rootView, guideline1, guideline2,
          guideline3, guideline4, mfStarRating, tv1YrReturn, tv1YrReturnTitle, tv3YrReturn,
          tv3YrReturnTitle, tv5YrReturn, tv5YrReturnTitle, tvRating, tvRatingTitle);
    }
    // Reads id as left by the failed lookup and turns it into its package:type/entry name for the
    // exception text. The label and this local share a name legally because labels live in their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
