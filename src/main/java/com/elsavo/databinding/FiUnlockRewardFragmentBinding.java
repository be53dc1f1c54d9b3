/*
 * Holds typed references to every view of the fi_unlock_reward_fragment layout, whose root is a
 * NestedScrollView. inflate builds the layout, optionally adds it to a parent, and passes the root
 * to bind. bind looks up each child by id and throws if any is absent, and only then calls the
 * private constructor. So every public field is non-null once an instance exists, and callers
 * reach the views through the final fields and the root through getRoot.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class FiUnlockRewardFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as nsvNewDashFragment.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRewards;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final CardView cvUnlock;

  @NonNull
  public final AppCompatImageView ivReferEarn;

  @NonNull
  public final AppCompatImageView ivReferralStatus;

  @NonNull
  public final AppCompatImageView ivViewCoupon;

  /**
   * Not found by id: bind fills it with the root view itself, so it always refers to the same
   * NestedScrollView as rootView.
   */
  @NonNull
  public final NestedScrollView nsvNewDashFragment;

  @NonNull
  public final LottieAnimationView referralAnimation;

  @NonNull
  public final LottieAnimationView referralAnimationUnlock;

  @NonNull
  public final RecyclerView rvViewRewards;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvExpiryDate;

  /**
   * Declared as an AppCompatImageView, not a text view, and bind looks it up with that same type.
   */
  @NonNull
  public final AppCompatImageView tvProviderName;

  @NonNull
  public final AppCompatTextView tvReferralDate;

  @NonNull
  public final AppCompatTextView tvReferralName;

  /**
   * Private, so instances come only from bind after all lookups have succeeded; it only stores the
   * references it is given.
   */
  private FiUnlockRewardFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clRewards,
      @NonNull ConstraintLayout clUnlock, @NonNull CardView cvUnlock,
      @NonNull AppCompatImageView ivReferEarn, @NonNull AppCompatImageView ivReferralStatus,
      @NonNull AppCompatImageView ivViewCoupon, @NonNull NestedScrollView nsvNewDashFragment,
      @NonNull LottieAnimationView referralAnimation,
      @NonNull LottieAnimationView referralAnimationUnlock, @NonNull RecyclerView rvViewRewards,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCouponCode,
      @NonNull AppCompatTextView tvExpiryDate, @NonNull AppCompatImageView tvProviderName,
      @NonNull AppCompatTextView tvReferralDate, @NonNull AppCompatTextView tvReferralName) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clRewards = clRewards;
    this.clUnlock = clUnlock;
    this.cvUnlock = cvUnlock;
    this.ivReferEarn = ivReferEarn;
    this.ivReferralStatus = ivReferralStatus;
    this.ivViewCoupon = ivViewCoupon;
    this.nsvNewDashFragment = nsvNewDashFragment;
    this.referralAnimation = referralAnimation;
    this.referralAnimationUnlock = referralAnimationUnlock;
    this.rvViewRewards = rvViewRewards;
    this.tvAmount = tvAmount;
    this.tvCouponCode = tvCouponCode;
    this.tvExpiryDate = tvExpiryDate;
    this.tvProviderName = tvProviderName;
    this.tvReferralDate = tvReferralDate;
    this.tvReferralName = tvReferralName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FiUnlockRewardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than the
    // parent. The parent, if given, still lets the inflater build matching layout params, and the
    // root is attached by hand below.
    View root = inflater.inflate(R.layout.fi_unlock_reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. The root is cast to NestedScrollView, so a view of any other
   * type fails with a ClassCastException, and each lookup searches that root's descendants by id.
   */
  @NonNull
  public static FiUnlockRewardFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first one missing, breaks out with its id.
    int id;
    // Each step assigns id before searching, so after a break id still names the view that failed.
    // For example, if cl_parent and cl_rewards exist but cl_unlock does not, id holds
    // R.id.cl_unlock when control leaves the block.
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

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

      id = R.id.cv_unlock;
      CardView cvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (cvUnlock == null) {
        break missingId;
      }

      id = R.id.iv_refer_earn;
      AppCompatImageView ivReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (ivReferEarn == null) {
        break missingId;
      }

      id = R.id.iv_referral_status;
      AppCompatImageView ivReferralStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralStatus == null) {
        break missingId;
      }

      id = R.id.iv_view_coupon;
      AppCompatImageView ivViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivViewCoupon == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as this view.
      NestedScrollView nsvNewDashFragment = (NestedScrollView) rootView;

      id = R.id.referral_animation;
      LottieAnimationView referralAnimation = ViewBindings.findChildViewById(rootView, id);
      if (referralAnimation == null) {
        break missingId;
      }

      id = R.id.referral_animation_unlock;
      LottieAnimationView referralAnimationUnlock = ViewBindings.findChildViewById(rootView, id);
      if (referralAnimationUnlock == null) {
        break missingId;
      }

      id = R.id.rv_view_rewards;
      RecyclerView rvViewRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvViewRewards == null) {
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

      id = R.id.tv_expiry_date;
      AppCompatTextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_provider_name;
      // The lookup is typed as an image view, matching the field it fills.
      AppCompatImageView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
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

      // Reached only when all sixteen id lookups returned a view.
      return new FiUnlockRewardFragmentBinding((NestedScrollView) rootView, clParent, clRewards,
          clUnlock, cvUnlock, ivReferEarn, ivReferralStatus, ivViewCoupon, nsvNewDashFragment,
          referralAnimation, referralAnimationUnlock, rvViewRewards, tvAmount, tvCouponCode,
          tvExpiryDate, tvProviderName, tvReferralDate, tvReferralName);
    }
    // Turns the numeric id into its full resource name so the message is readable; getResourceName
    // throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
