/*
 * Binds the referral rewards layout, whose root is a NestedScrollView, to typed fields. These
 * include a nested binding for the view with id referral_rewards_empty_screen. inflate creates the
 * tree and passes its root to bind. bind resolves each required child in order, wraps that nested
 * view in its own binding, and either builds the instance or throws, naming the first id not
 * found.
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

import com.fiadvisor.R;

public final class FiReferralRewardsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clReferralEmptyScreen;

  @NonNull
  public final CardView cvReferralRewards;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final AppCompatImageView ivRewards;

  /**
   * This is not a plain view but a binding object, built by passing the child with id
   * referral_rewards_empty_screen to FlReferralRewardsEmptyScreenBinding.bind.
   */
  @NonNull
  public final FlReferralRewardsEmptyScreenBinding referralRewardsEmptyScreen;

  @NonNull
  public final RecyclerView rvReferralRewards;

  @NonNull
  public final AppCompatTextView tvRewards;

  private FiReferralRewardsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clReferralEmptyScreen, @NonNull CardView cvReferralRewards,
      @NonNull AppCompatImageView ivLoader, @NonNull AppCompatImageView ivRewards,
      @NonNull FlReferralRewardsEmptyScreenBinding referralRewardsEmptyScreen,
      @NonNull RecyclerView rvReferralRewards, @NonNull AppCompatTextView tvRewards) {
    this.rootView = rootView;
    this.clReferralEmptyScreen = clReferralEmptyScreen;
    this.cvReferralRewards = cvReferralRewards;
    this.ivLoader = ivLoader;
    this.ivRewards = ivRewards;
    this.referralRewardsEmptyScreen = referralRewardsEmptyScreen;
    this.rvReferralRewards = rvReferralRewards;
    this.tvRewards = tvRewards;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches here; the root is then added to parent only when attachToParent is
   * true, which requires parent to be non-null, and bind therefore always receives the layout
   * root.
   */
  @NonNull
  public static FiReferralRewardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fi_referral_rewards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiReferralRewardsFragmentBinding bind(@NonNull View rootView) {
    // This tracks the id being looked up, so the message after a break names the missing view.
    int id;
    // Lookups run top to bottom, and the first null breaks out of this block, so only the earliest
    // missing id is ever reported.
    missingId: {
      id = R.id.cl_referral_empty_screen;
      ConstraintLayout clReferralEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (clReferralEmptyScreen == null) {
        break missingId;
      }

      id = R.id.cv_referral_rewards;
      CardView cvReferralRewards = ViewBindings.findChildViewById(rootView, id);
      if (cvReferralRewards == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.iv_rewards;
      AppCompatImageView ivRewards = ViewBindings.findChildViewById(rootView, id);
      if (ivRewards == null) {
        break missingId;
      }

      id = R.id.referral_rewards_empty_screen;
      // This is looked up as a generic View because only its presence is checked here; typed
      // access to its contents comes from the nested binding built next.
      View referralRewardsEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (referralRewardsEmptyScreen == null) {
        break missingId;
      }
      // Anything thrown by the nested bind is not caught here and propagates out of this method,
      // and the remaining lookups run only after it returns.
      FlReferralRewardsEmptyScreenBinding binding_referralRewardsEmptyScreen = FlReferralRewardsEmptyScreenBinding.bind(referralRewardsEmptyScreen);

      id = R.id.rv_referral_rewards;
      RecyclerView rvReferralRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvReferralRewards == null) {
        break missingId;
      }

      id = R.id.tv_rewards;
      AppCompatTextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after every lookup has succeeded, so a
      // root of another type fails with a ClassCastException rather than the missing-view
      // exception.
      return new FiReferralRewardsFragmentBinding((NestedScrollView) rootView, clReferralEmptyScreen,
          cvReferralRewards, ivLoader, ivRewards, binding_referralRewardsEmptyScreen,
          rvReferralRewards, tvRewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
