/*
 * Gives typed access to two text views inside an already inflated layout whose root is a
 * ConstraintLayout. There is no inflate method, so the caller inflates the layout itself and
 * passes its root to bind. bind looks up each child by id and returns the binding only when both
 * are found.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeAddToCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mfAddedText;

  @NonNull
  public final AppCompatTextView mfCartItem;

  private MfSchemeAddToCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mfAddedText, @NonNull AppCompatTextView mfCartItem) {
    this.rootView = rootView;
    this.mfAddedText = mfAddedText;
    this.mfCartItem = mfCartItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeAddToCartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view, so
    // the single throw below can name it. If both views are missing, mf_added_text is the one
    // reported.
    missingId: {
      id = R.id.mf_added_text;
      AppCompatTextView mfAddedText = ViewBindings.findChildViewById(rootView, id);
      if (mfAddedText == null) {
        break missingId;
      }

      id = R.id.mf_cart_item;
      AppCompatTextView mfCartItem = ViewBindings.findChildViewById(rootView, id);
      if (mfCartItem == null) {
        break missingId;
      }

      return new MfSchemeAddToCartBinding((ConstraintLayout) rootView, mfAddedText, mfCartItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
