/*
 * Binds an already inflated view tree holding an animation view, two text views and a button to
 * typed, non-null fields. Only bind is offered, so the caller inflates the layout some other way
 * and passes its root, which must be a ConstraintLayout. bind looks up the four children in a
 * fixed order and either returns a complete object or throws naming the first id it did not find.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class MfNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorSubTitle;

  /**
   * A Lottie animation view, so playback is started and stopped through this field.
   */
  @NonNull
  public final LottieAnimationView ivNoNetwork;

  @NonNull
  public final AppCompatTextView mfErrorTitle;

  @NonNull
  public final AppCompatButton mfExploreBtn;

  /**
   * Private, so instances come only from bind after all four views were found.
   */
  private MfNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorSubTitle, @NonNull LottieAnimationView ivNoNetwork,
      @NonNull AppCompatTextView mfErrorTitle, @NonNull AppCompatButton mfExploreBtn) {
    this.rootView = rootView;
    this.errorSubTitle = errorSubTitle;
    this.ivNoNetwork = ivNoNetwork;
    this.mfErrorTitle = mfErrorTitle;
    this.mfExploreBtn = mfExploreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfNoDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first; the first null breaks here with id naming that view, and no
    // later lookup runs.
    missingId: {
      id = R.id.error_sub_title;
      // The generic lookup casts to the declared type, so a child with this id but another class
      // throws ClassCastException here.
      AppCompatTextView errorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      LottieAnimationView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.mf_error_title;
      AppCompatTextView mfErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (mfErrorTitle == null) {
        break missingId;
      }

      id = R.id.mf_explore_btn;
      AppCompatButton mfExploreBtn = ViewBindings.findChildViewById(rootView, id);
      if (mfExploreBtn == null) {
        break missingId;
      }

      // The root is cast last; a non-ConstraintLayout root throws ClassCastException only after
      // all four children were found.
      return new MfNoDataBinding((ConstraintLayout) rootView, errorSubTitle, ivNoNetwork,
          mfErrorTitle, mfExploreBtn);
    }
    // getResourceName turns the id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
