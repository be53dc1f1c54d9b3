/*
 * Holds typed references to a ConstraintLayout row with one image view and one text view. inflate
 * creates the row detached, optionally attaches it and binds it. bind finds imageView and then
 * textview, and throws an exception naming the first one that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clReferral;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textview;

  private RowReferralBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clReferral,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textview) {
    this.rootView = rootView;
    this.clReferral = clReferral;
    this.imageView = imageView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReferralBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the message after the block can name it. If imageView is
    // absent, textview is never searched.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before either child is searched.
      ConstraintLayout clReferral = (ConstraintLayout) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new RowReferralBinding((ConstraintLayout) rootView, clReferral, imageView, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
