/*
 * Binds the single image view of the fragment_share_referral layout to a typed field on top of its
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to the parent only
 * when asked, and then calls bind. bind looks the image up by id and either builds the unchanging
 * binding or throws a NullPointerException naming the missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentShareReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOnboardingImage;

  private FragmentShareReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOnboardingImage) {
    this.rootView = rootView;
    this.ivOnboardingImage = ivOnboardingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly
    // below.
    View root = inflater.inflate(R.layout.fragment_share_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareReferralBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_onboarding_image;
      AppCompatImageView ivOnboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingImage == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a missing image is reported before
      // any ClassCastException from a root that is not a ConstraintLayout.
      return new FragmentShareReferralBinding((ConstraintLayout) rootView, ivOnboardingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
