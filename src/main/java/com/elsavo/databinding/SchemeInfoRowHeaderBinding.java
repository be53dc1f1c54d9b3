/*
 * Holds typed references to the five views of a ConstraintLayout-rooted header: two image views
 * and three text views. There is no inflate method, so it is built only by bind on a view that
 * already exists, such as the included header view that SchemeInfoRowBinding.bind passes in. A
 * missing child ends the lookups with a NullPointerException that names its id.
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

public final class SchemeInfoRowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatImageView ivRatings;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvSchemeCategory;

  private SchemeInfoRowHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAmcLogo, @NonNull AppCompatImageView ivRatings,
      @NonNull AppCompatTextView mfTvSchemeName, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvSchemeCategory) {
    this.rootView = rootView;
    this.ivAmcLogo = ivAmcLogo;
    this.ivRatings = ivRatings;
    this.mfTvSchemeName = mfTvSchemeName;
    this.tvRating = tvRating;
    this.tvSchemeCategory = tvSchemeCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order iv_amc_logo, iv_ratings, mf_tv_scheme_name, tv_rating,
   * tv_scheme_category, with id set before each. If iv_ratings and tv_rating are both absent, only
   * iv_ratings is reported.
   */
  @NonNull
  public static SchemeInfoRowHeaderBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_amc_logo;
      AppCompatImageView ivAmcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAmcLogo == null) {
        break missingId;
      }

      id = R.id.iv_ratings;
      AppCompatImageView ivRatings = ViewBindings.findChildViewById(rootView, id);
      if (ivRatings == null) {
        break missingId;
      }

      id = R.id.mf_tv_scheme_name;
      AppCompatTextView mfTvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (mfTvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_scheme_category;
      AppCompatTextView tvSchemeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeCategory == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. When this is called from
      // SchemeInfoRowBinding.bind, an exception raised here or above also propagates out of that
      // method.
      return new SchemeInfoRowHeaderBinding((ConstraintLayout) rootView, ivAmcLogo, ivRatings,
          mfTvSchemeName, tvRating, tvSchemeCategory);
    }
    // getResourceName converts the id left by the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
