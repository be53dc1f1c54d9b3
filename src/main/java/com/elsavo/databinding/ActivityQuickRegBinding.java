/*
 * Gives typed access to the quick registration layout's status image and web view. inflate builds
 * the layout from its resource and hands the root to bind. bind can also take a root inflated
 * elsewhere; it finds both children and casts the root to RelativeLayout. A missing child ends in
 * a NullPointerException carrying that id's resource name.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityQuickRegBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final WebView webvActivity;

  private ActivityQuickRegBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView statusImage, @NonNull WebView webvActivity) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.webvActivity = webvActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the new root as the returned view, while the parent
    // supplies matching layout params. Attaching happens next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quick_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickRegBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this block skips construction and falls through to the error below. Reaching
    // the return means both views were found.
    missingId: {
      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.webv_activity;
      WebView webvActivity = ViewBindings.findChildViewById(rootView, id);
      if (webvActivity == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported by name before a wrong root type
      // can raise ClassCastException.
      return new ActivityQuickRegBinding((RelativeLayout) rootView, statusImage, webvActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
