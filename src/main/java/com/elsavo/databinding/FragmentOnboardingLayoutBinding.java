/*
 * Binds the onboarding layout to an image and two text views under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which finds the three children by id in a fixed
 * order. The binding is constructed only when none is missing; otherwise bind throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentOnboardingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOnboardingImage;

  @NonNull
  public final TextView tvSubtextOnboarding;

  @NonNull
  public final TextView tvTitleOnboarding;

  private FragmentOnboardingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOnboardingImage, @NonNull TextView tvSubtextOnboarding,
      @NonNull TextView tvTitleOnboarding) {
    this.rootView = rootView;
    this.ivOnboardingImage = ivOnboardingImage;
    this.tvSubtextOnboarding = tvSubtextOnboarding;
    this.tvTitleOnboarding = tvTitleOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching, then added by hand when attachToParent is true; a
   * null parent is only valid with false.
   */
  @NonNull
  public static FragmentOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is image, subtext, title; a break leaves id on the first one absent, which the
    // code after the block reports.
    missingId: {
      id = R.id.iv_onboarding_image;
      ImageView ivOnboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingImage == null) {
        break missingId;
      }

      id = R.id.tv_subtext_onboarding;
      TextView tvSubtextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtextOnboarding == null) {
        break missingId;
      }

      id = R.id.tv_title_onboarding;
      TextView tvTitleOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnboarding == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentOnboardingLayoutBinding((ConstraintLayout) rootView, ivOnboardingImage,
          tvSubtextOnboarding, tvTitleOnboarding);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
