/*
 * Binds the four views of the error detail layout, an image and three text views, to typed fields.
 * bind must be given an already inflated root that is a ConstraintLayout. It finds each child by
 * id in order and either returns a binding holding all four or throws naming the first one that is
 * absent.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewErrorDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivErrorImage;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final TextView tvErrorRetry;

  @NonNull
  public final TextView tvErrorTitle;

  private ViewErrorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivErrorImage, @NonNull TextView tvErrorDesc,
      @NonNull TextView tvErrorRetry, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.ivErrorImage = ivErrorImage;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorRetry = tvErrorRetry;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first null. With both tv_error_desc and tv_error_title absent, only
   * tv_error_desc is reported, because it is searched first.
   */
  @NonNull
  public static ViewErrorDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_error_image;
      AppCompatImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_retry;
      TextView tvErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new ViewErrorDetailBinding((ConstraintLayout) rootView, ivErrorImage, tvErrorDesc,
          tvErrorRetry, tvErrorTitle);
    }
    // The resource name of the stored id, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
