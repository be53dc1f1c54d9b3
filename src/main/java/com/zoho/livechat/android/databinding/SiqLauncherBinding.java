/*
 * Wraps an inflated view whose root is a ConstraintLayout as a ViewBinding. bind checks the view
 * for null and casts it, and getRoot returns that same view.
 */
package com.zoho.livechat.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SiqLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SiqLauncherBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqLauncherBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the root is not a ConstraintLayout.
    return new SiqLauncherBinding((ConstraintLayout) rootView);
  }
}
