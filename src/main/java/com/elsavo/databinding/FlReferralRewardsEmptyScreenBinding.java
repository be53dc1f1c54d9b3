/*
 * Wraps an already inflated layout whose root is a ConstraintLayout holding one image view and
 * three text views. Callers pass that root to bind, which finds each child by id, fails on the
 * first one it cannot find, and only then builds the binding. After that, the views are read
 * through the final fields.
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

/**
 * Instances exist only through bind, so all four view fields are non-null.
 */
public final class FlReferralRewardsEmptyScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReferrerImage;

  @NonNull
  public final AppCompatTextView tvEmptyRewards;

  @NonNull
  public final AppCompatTextView tvNoRewards;

  @NonNull
  public final AppCompatTextView tvReferNow;

  /**
   * Private and only stores references; bind has already checked every argument for null.
   */
  private FlReferralRewardsEmptyScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReferrerImage, @NonNull AppCompatTextView tvEmptyRewards,
      @NonNull AppCompatTextView tvNoRewards, @NonNull AppCompatTextView tvReferNow) {
    this.rootView = rootView;
    this.ivReferrerImage = ivReferrerImage;
    this.tvEmptyRewards = tvEmptyRewards;
    this.tvNoRewards = tvNoRewards;
    this.tvReferNow = tvReferNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be this layout's root: it is cast to ConstraintLayout, so any other
   * type throws a ClassCastException.
   */
  @NonNull
  public static FlReferralRewardsEmptyScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.iv_referrer_image;
      AppCompatImageView ivReferrerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReferrerImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_rewards;
      AppCompatTextView tvEmptyRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRewards == null) {
        break missingId;
      }

      id = R.id.tv_no_rewards;
      AppCompatTextView tvNoRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRewards == null) {
        break missingId;
      }

      id = R.id.tv_refer_now;
      AppCompatTextView tvReferNow = ViewBindings.findChildViewById(rootView, id);
      if (tvReferNow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FlReferralRewardsEmptyScreenBinding((ConstraintLayout) rootView, ivReferrerImage,
          tvEmptyRewards, tvNoRewards, tvReferNow);
    }
    // Builds the message from the resource name of the failing id, for example the name of
    // R.id.tv_no_rewards if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
