/*
 * Binds the siq_chat_image_preview layout, a LinearLayout root holding one ZoomableImageView.
 * inflate creates the tree, optionally attaches it to a parent and passes its root to bind. bind
 * finds the image view by id and wraps both views in this holder, or throws if the image view is
 * missing.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

public final class SiqChatImagePreviewBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ZoomableImageView imageviewViewpager;

  private SiqChatImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomableImageView imageviewViewpager) {
    this.rootView = rootView;
    this.imageviewViewpager = imageviewViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below so that root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.siq_chat_image_preview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqChatImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_viewpager;
      ZoomableImageView imageviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imageviewViewpager == null) {
        break missingId;
      }

      // If the image view exists but the root is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      return new SiqChatImagePreviewBinding((LinearLayout) rootView, imageviewViewpager);
    }
    // Here id can only be imageview_viewpager, the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
