/*
 * Binds the referral_rewards_card_1 layout into typed fields: nested constraint groups, a divider
 * image, a status image, a Lottie animation view and text views for amount, coupon, expiry, date,
 * name and status. inflate builds the tree and passes it to bind. bind treats the root itself as
 * clParent, then looks up the other twelve children in order. It stops at the first missing child
 * and reports its resource name in a NullPointerException. clParent and getRoot return the same
 * ConstraintLayout instance.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class ReferralRewardsCard1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up as a child: bind assigns the root view here, so this is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRewards;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final AppCompatImageView dividerLine;

  @NonNull
  public final AppCompatImageView ivReferralStatus;

  /**
   * Animation view from the Lottie library; bind resolves it like any other child, and its type
   * must match or the assignment throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView referralAnimation;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvExpiryDateText;

  @NonNull
  public final AppCompatTextView tvExpiryDateValue;

  @NonNull
  public final AppCompatTextView tvReferralDate;

  @NonNull
  public final AppCompatTextView tvReferralName;

  @NonNull
  public final AppCompatTextView tvReferralStatus;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ReferralRewardsCard1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clRewards,
      @NonNull ConstraintLayout clUnlock, @NonNull AppCompatImageView dividerLine,
      @NonNull AppCompatImageView ivReferralStatus,
      @NonNull LottieAnimationView referralAnimation, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvCouponCode, @NonNull AppCompatTextView tvExpiryDateText,
      @NonNull AppCompatTextView tvExpiryDateValue, @NonNull AppCompatTextView tvReferralDate,
      @NonNull AppCompatTextView tvReferralName, @NonNull AppCompatTextView tvReferralStatus) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clRewards = clRewards;
    this.clUnlock = clUnlock;
    this.dividerLine = dividerLine;
    this.ivReferralStatus = ivReferralStatus;
    this.referralAnimation = referralAnimation;
    this.tvAmount = tvAmount;
    this.tvCouponCode = tvCouponCode;
    this.tvExpiryDateText = tvExpiryDateText;
    this.tvExpiryDateValue = tvExpiryDateValue;
    this.tvReferralDate = tvReferralDate;
    this.tvReferralName = tvReferralName;
    this.tvReferralStatus = tvReferralStatus;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so a non-null parent only provides layout params. The view is then
   * added manually when attachToParent is true, which requires parent to be non-null in that case.
   */
  @NonNull
  public static ReferralRewardsCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_rewards_card_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, or if a found child has a
   * different type than its variable.
   */
  @NonNull
  public static ReferralRewardsCard1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Assigned before id has any value, but this needs no lookup and can never break out. The
      // first break can happen only after id is set to R.id.cl_rewards, so id is always assigned
      // when the error path reads it.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. If cl_rewards and cl_unlock exist
      // but divider_line does not, id ends as R.id.divider_line and nothing after it is searched.
      id = R.id.cl_rewards;
      ConstraintLayout clRewards = ViewBindings.findChildViewById(rootView, id);
      if (clRewards == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.divider_line;
      AppCompatImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_referral_status;
      AppCompatImageView ivReferralStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralStatus == null) {
        break missingId;
      }

      id = R.id.referral_animation;
      LottieAnimationView referralAnimation = ViewBindings.findChildViewById(rootView, id);
      if (referralAnimation == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date_text;
      AppCompatTextView tvExpiryDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateText == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date_value;
      AppCompatTextView tvExpiryDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateValue == null) {
        break missingId;
      }

      id = R.id.tv_referral_date;
      AppCompatTextView tvReferralDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralDate == null) {
        break missingId;
      }

      id = R.id.tv_referral_name;
      AppCompatTextView tvReferralName = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralName == null) {
        break missingId;
      }

      id = R.id.tv_referral_status;
      AppCompatTextView tvReferralStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralStatus == null) {
        break missingId;
      }

      // Reached only with all twelve children found. The root is passed twice, once as rootView
      // and once as clParent.
      return new ReferralRewardsCard1Binding((ConstraintLayout) rootView, clParent, clRewards,
          clUnlock, dividerLine, ivReferralStatus, referralAnimation, tvAmount, tvCouponCode,
          tvExpiryDateText, tvExpiryDateValue, tvReferralDate, tvReferralName, tvReferralStatus);
    }
    // Resolves the last assigned ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
