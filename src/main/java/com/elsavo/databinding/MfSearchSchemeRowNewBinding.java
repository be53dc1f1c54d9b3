/*
 * Binds a scheme row laid out in a ConstraintLayout, holding three guidelines, one image and ten
 * text views. bind is the only factory; with no inflate method here, the caller passes a view that
 * already holds all fourteen ids. Lookups run in field order and stop at the first missing id,
 * which is then named in a NullPointerException. The resulting fields are fixed for the binding's
 * lifetime.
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

public final class MfSearchSchemeRowNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline views are bound because they carry ids; this class only holds them and never
   * positions them.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The one image among the fourteen children; every field after it, up to tvRatingTitle, is a
   * text view.
   */
  @NonNull
  public final AppCompatImageView mfStarRating;

  /**
   * Each value field has a matching title field declared right after it. bind looks them up in
   * that same value-then-title order.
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
  public final AppCompatTextView tvNav;

  @NonNull
  public final AppCompatTextView tvNavTitle;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvRatingTitle;

  /**
   * Private. bind is the only caller and passes the root plus fourteen non-null children in
   * declaration order.
   */
  private MfSearchSchemeRowNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView mfStarRating, @NonNull AppCompatTextView tv1YrReturn,
      @NonNull AppCompatTextView tv1YrReturnTitle, @NonNull AppCompatTextView tv3YrReturn,
      @NonNull AppCompatTextView tv3YrReturnTitle, @NonNull AppCompatTextView tv5YrReturn,
      @NonNull AppCompatTextView tv5YrReturnTitle, @NonNull AppCompatTextView tvNav,
      @NonNull AppCompatTextView tvNavTitle, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvRatingTitle) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.mfStarRating = mfStarRating;
    this.tv1YrReturn = tv1YrReturn;
    this.tv1YrReturnTitle = tv1YrReturnTitle;
    this.tv3YrReturn = tv3YrReturn;
    this.tv3YrReturnTitle = tv3YrReturnTitle;
    this.tv5YrReturn = tv5YrReturn;
    this.tv5YrReturnTitle = tv5YrReturnTitle;
    this.tvNav = tvNav;
    this.tvNavTitle = tvNavTitle;
    this.tvRating = tvRating;
    this.tvRatingTitle = tvRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSearchSchemeRowNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Each break leaves the block with id set to the id just tried. The code after the block
    // therefore reports exactly one id: the first missing one in this order.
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

      id = R.id.mf_star_rating;
      AppCompatImageView mfStarRating = ViewBindings.findChildViewById(rootView, id);
      if (mfStarRating == null) {
        break missingId;
      }

      // Lookups search through the root's descendants, so a view with one of these ids nested
      // deeper than a direct child is still found.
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

      id = R.id.tv_nav;
      AppCompatTextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      AppCompatTextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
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

      // All fourteen references are non-null here; the cast of the root to ConstraintLayout is the
      // last step that can fail.
      return new MfSearchSchemeRowNewBinding((ConstraintLayout) rootView, guideline1, guideline2,
          guideline3, mfStarRating, tv1YrReturn, tv1YrReturnTitle, tv3YrReturn, tv3YrReturnTitle,
          tv5YrReturn, tv5YrReturnTitle, tvNav, tvNavTitle, tvRating, tvRatingTitle);
    }
    // Worked case: the three guidelines and mf_star_rating are found, but tv_1_yr_return is
    // absent. The fifth lookup breaks out with id equal to R.id.tv_1_yr_return, and the message is
    // Missing required view with ID: followed by the package-qualified name ending in
    // id/tv_1_yr_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
