/*
 * Gives typed access to the children of the redeem row header view: a barrier, four images, a
 * radio button and three text views. The only entry point is bind, which RedeemRowBinding calls on
 * the header view it found inside the row. bind checks the nine children in declaration order,
 * stops at the first absent one and reports it by resource name. It also casts the root to
 * ConstraintLayout, which fails for any other root type.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RedeemRowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatImageView ivRatings;

  @NonNull
  public final AppCompatImageView mfLock;

  @NonNull
  public final AppCompatImageView mfRedeemTimer;

  @NonNull
  public final RadioButton mfSelectFund;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvSchemeCategory;

  /**
   * Private, so an instance exists only after bind has found all nine children.
   */
  private RedeemRowHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView ivAmcLogo, @NonNull AppCompatImageView ivRatings,
      @NonNull AppCompatImageView mfLock, @NonNull AppCompatImageView mfRedeemTimer,
      @NonNull RadioButton mfSelectFund, @NonNull AppCompatTextView mfTvSchemeName,
      @NonNull AppCompatTextView tvRating, @NonNull AppCompatTextView tvSchemeCategory) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAmcLogo = ivAmcLogo;
    this.ivRatings = ivRatings;
    this.mfLock = mfLock;
    this.mfRedeemTimer = mfRedeemTimer;
    this.mfSelectFund = mfSelectFund;
    this.mfTvSchemeName = mfTvSchemeName;
    this.tvRating = tvRating;
    this.tvSchemeCategory = tvSchemeCategory;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no inflate counterpart: the caller must already hold the header view. A child of the wrong
   * type causes a ClassCastException at its assignment, because findChildViewById takes its type
   * from the variable.
   */
  @NonNull
  public static RedeemRowHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    // id is set before each search, so a failed check leaves it on the missing view. For example,
    // if barrier through mf_lock are found but mf_redeem_timer is not, id stays
    // R.id.mf_redeem_timer, and tv_rating and tv_scheme_category are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.mf_lock;
      AppCompatImageView mfLock = ViewBindings.findChildViewById(rootView, id);
      if (mfLock == null) {
        break missingId;
      }

      id = R.id.mf_redeem_timer;
      AppCompatImageView mfRedeemTimer = ViewBindings.findChildViewById(rootView, id);
      if (mfRedeemTimer == null) {
        break missingId;
      }

      id = R.id.mf_select_fund;
      RadioButton mfSelectFund = ViewBindings.findChildViewById(rootView, id);
      if (mfSelectFund == null) {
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

      // Reached only when all nine lookups succeeded. The root is cast to ConstraintLayout for the
      // rootView field.
      return new RedeemRowHeaderBinding((ConstraintLayout) rootView, barrier, ivAmcLogo, ivRatings,
          mfLock, mfRedeemTimer, mfSelectFund, mfTvSchemeName, tvRating, tvSchemeCategory);
    }
    // Turns the numeric ID into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
