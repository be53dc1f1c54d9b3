/*
 * Wraps a layout whose root is itself a BalloonAnchorOverlayView, so the single public field and
 * getRoot return the same view. inflate builds the layout and bind performs the cast, with no
 * child lookups.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fiadvisor.R;
import com.elsavo.equity.tooltip.BalloonAnchorOverlayView;

public final class BalloonLayoutOverlayBinding implements ViewBinding {
  @NonNull
  private final BalloonAnchorOverlayView rootView;

  @NonNull
  public final BalloonAnchorOverlayView balloonOverlayView;

  private BalloonLayoutOverlayBinding(@NonNull BalloonAnchorOverlayView rootView,
      @NonNull BalloonAnchorOverlayView balloonOverlayView) {
    this.rootView = rootView;
    this.balloonOverlayView = balloonOverlayView;
  }

  @Override
  @NonNull
  public BalloonAnchorOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalloonLayoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards means bind receives the layout
    // root rather than the parent. With attachToParent true, a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.balloon_layout_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalloonLayoutOverlayBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass the cast and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BalloonAnchorOverlayView balloonOverlayView = (BalloonAnchorOverlayView) rootView;

    return new BalloonLayoutOverlayBinding((BalloonAnchorOverlayView) rootView, balloonOverlayView);
  }
}
