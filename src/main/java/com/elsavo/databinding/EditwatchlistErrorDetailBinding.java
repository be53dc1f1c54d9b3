/*
 * Wraps an already inflated error-detail layout, with a proceed button, an image and two text
 * views, in typed fields. bind is the only way to obtain an instance: it resolves each child by ID
 * and either builds the binding or throws naming the first ID it could not find. The caller must
 * inflate the view and attach it wherever it is needed.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EditwatchlistErrorDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final AppCompatImageView ivErrorImage;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final TextView tvErrorTitle;

  private EditwatchlistErrorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnProceed, @NonNull AppCompatImageView ivErrorImage,
      @NonNull TextView tvErrorDesc, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.ivErrorImage = ivErrorImage;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view whose descendants include all four IDs; nothing here inflates or
   * attaches it.
   */
  @NonNull
  public static EditwatchlistErrorDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it at the ID whose lookup returned null.
    missingId: {
      id = R.id.btn_proceed;
      // The generic result is cast by this assignment, so a non-button view under this ID raises
      // ClassCastException instead of breaking out.
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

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

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root is cast only here, after the four lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new EditwatchlistErrorDetailBinding((ConstraintLayout) rootView, btnProceed,
          ivErrorImage, tvErrorDesc, tvErrorTitle);
    }
    // For example, a missing tv_error_title gives a message ending in id/tv_error_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
