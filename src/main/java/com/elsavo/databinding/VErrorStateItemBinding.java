/*
 * Wraps a layout whose root is a single FrameLayout: inflate builds it from
 * R.layout.v_error_state_item, adds it to a parent if asked, and hands it to bind, which casts the
 * root and stores it twice.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fiadvisor.R;

public final class VErrorStateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEmptyState;

  private VErrorStateItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEmptyState) {
    this.rootView = rootView;
    this.flEmptyState = flEmptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VErrorStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from the parent without
    // attaching; a true attachToParent then adds the view here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v_error_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VErrorStateItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flEmptyState is the root itself, not a child, so this field and getRoot return the same
    // FrameLayout.
    FrameLayout flEmptyState = (FrameLayout) rootView;

    return new VErrorStateItemBinding((FrameLayout) rootView, flEmptyState);
  }
}
