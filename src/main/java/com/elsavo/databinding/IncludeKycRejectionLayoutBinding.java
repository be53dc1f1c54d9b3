/*
 * Binds a layout whose root ConstraintLayout also serves as the clCard field, plus an image view
 * and a button found by id. inflate loads the layout without attaching it, adds it to the parent
 * when asked, and then hands the root to bind. bind checks both child ids in order and throws a
 * NullPointerException that names the first one missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeKycRejectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView kycArrow;

  @NonNull
  public final AppCompatButton tvKycFailed;

  private IncludeKycRejectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull AppCompatImageView kycArrow,
      @NonNull AppCompatButton tvKycFailed) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.kycArrow = kycArrow;
    this.tvKycFailed = tvKycFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKycRejectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    missingId: {
      // No lookup is needed here because the root itself is the card. The cast therefore runs
      // first, and a root that is not a ConstraintLayout fails before any child is checked.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      id = R.id.kyc_arrow;
      AppCompatImageView kycArrow = ViewBindings.findChildViewById(rootView, id);
      if (kycArrow == null) {
        break missingId;
      }

      id = R.id.tv_kyc_failed;
      AppCompatButton tvKycFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvKycFailed == null) {
        break missingId;
      }

      return new IncludeKycRejectionLayoutBinding((ConstraintLayout) rootView, clCard, kycArrow,
          tvKycFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeKycRejectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself rather than
    // the parent, which bind needs. The parent can still supply layout params.
    View root = inflater.inflate(R.layout.include_kyc_rejection_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }
}
