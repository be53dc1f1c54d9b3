/*
 * Binds the share-referral layout, rooted at a ConstraintLayout, to twelve typed views. These are
 * a ViewPager, a LinearLayout named circlePagerIndicator, two constraint containers, a guideline,
 * four images and three text views. inflate produces the tree and hands the root to bind, which
 * resolves each child by id in a fixed order. bind stops at the first missing child and throws
 * with its resource name. The fields are final and set once by the private constructor.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fiadvisor.R;

public final class FiShareReferralFragmentBinding implements ViewBinding {
  /**
   * This is the root of the tree; unlike the other fields it is not found by id but cast from the
   * view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout circlePagerIndicator;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clShareReferral;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivLeftSliderIcon;

  @NonNull
  public final AppCompatImageView ivRightSliderIcon;

  @NonNull
  public final AppCompatImageView ivShareReferral;

  @NonNull
  public final AppCompatImageView shareimage;

  @NonNull
  public final AppCompatTextView tvCopyCode;

  @NonNull
  public final AppCompatTextView tvReferralLink;

  @NonNull
  public final AppCompatTextView tvShareReferral;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private; bind is its only caller, and only after every lookup has returned
   * non-null.
   */
  private FiShareReferralFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout circlePagerIndicator, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout clShareReferral, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivLeftSliderIcon, @NonNull AppCompatImageView ivRightSliderIcon,
      @NonNull AppCompatImageView ivShareReferral, @NonNull AppCompatImageView shareimage,
      @NonNull AppCompatTextView tvCopyCode, @NonNull AppCompatTextView tvReferralLink,
      @NonNull AppCompatTextView tvShareReferral, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circlePagerIndicator = circlePagerIndicator;
    this.clShare = clShare;
    this.clShareReferral = clShareReferral;
    this.guideline = guideline;
    this.ivLeftSliderIcon = ivLeftSliderIcon;
    this.ivRightSliderIcon = ivRightSliderIcon;
    this.ivShareReferral = ivShareReferral;
    this.shareimage = shareimage;
    this.tvCopyCode = tvCopyCode;
    this.tvReferralLink = tvReferralLink;
    this.tvShareReferral = tvShareReferral;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching, so bind gets the layout root rather than parent, and
   * is then attached by hand. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FiShareReferralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fi_share_referral_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiShareReferralFragmentBinding bind(@NonNull View rootView) {
    // This holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Lookups run top to bottom and the first null breaks out, so with both tv_copy_code and
    // view_pager missing, only tv_copy_code is reported.
    missingId: {
      id = R.id.circle_pager_indicator;
      // The generic lookup result is assigned to a LinearLayout, so a view with this id of an
      // incompatible type surfaces as a ClassCastException, not as a missing view.
      LinearLayout circlePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePagerIndicator == null) {
        break missingId;
      }

      id = R.id.cl_share_;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cl_share_referral;
      ConstraintLayout clShareReferral = ViewBindings.findChildViewById(rootView, id);
      if (clShareReferral == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_left_slider_icon;
      AppCompatImageView ivLeftSliderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSliderIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_slider_icon;
      AppCompatImageView ivRightSliderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSliderIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_referral;
      AppCompatImageView ivShareReferral = ViewBindings.findChildViewById(rootView, id);
      if (ivShareReferral == null) {
        break missingId;
      }

      id = R.id.shareimage;
      AppCompatImageView shareimage = ViewBindings.findChildViewById(rootView, id);
      if (shareimage == null) {
        break missingId;
      }

      id = R.id.tv_copy_code;
      AppCompatTextView tvCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCode == null) {
        break missingId;
      }

      id = R.id.tv_referral_link;
      AppCompatTextView tvReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralLink == null) {
        break missingId;
      }

      id = R.id.tv_share_referral;
      AppCompatTextView tvShareReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvShareReferral == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a root of
      // another type throws a ClassCastException rather than the missing-view exception.
      return new FiShareReferralFragmentBinding((ConstraintLayout) rootView, circlePagerIndicator,
          clShare, clShareReferral, guideline, ivLeftSliderIcon, ivRightSliderIcon, ivShareReferral,
          shareimage, tvCopyCode, tvReferralLink, tvShareReferral, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
