/*
 * Wraps the referral container layout: a toolbar and a FragmentContainerView inside a root
 * ConstraintLayout. inflate builds the view tree from the layout resource and passes the root to
 * bind. bind looks up the two children by id and reuses the root as clContainer. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityReferralContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: it is the root cast to ConstraintLayout, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FragmentContainerView referralContainer;

  @NonNull
  public final Toolbar tbReferral;

  private ActivityReferralContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FragmentContainerView referralContainer,
      @NonNull Toolbar tbReferral) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.referralContainer = referralContainer;
    this.tbReferral = tbReferral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container; the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off here because an attaching inflate returns the parent instead of the
    // new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_referral_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException before either lookup if the root is some other type.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.referral_container;
      FragmentContainerView referralContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralContainer == null) {
        break missingId;
      }

      id = R.id.tb_referral;
      Toolbar tbReferral = ViewBindings.findChildViewById(rootView, id);
      if (tbReferral == null) {
        break missingId;
      }

      return new ActivityReferralContainerBinding((ConstraintLayout) rootView, clContainer,
          referralContainer, tbReferral);
    }
    // id holds the id whose lookup failed. For example, a missing toolbar gives a message ending
    // in the full resource name for tb_referral.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
