/*
 * Binds an already inflated view tree whose ConstraintLayout root is exposed twice, through
 * getRoot and as mfActionNeededParent, alongside an arrow image and a text view. bind finds
 * iv_arrow, casts the root, then finds tv_action_needed. It throws with the resource name of the
 * first child it cannot find.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfBgActionNeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout mfActionNeededParent;

  @NonNull
  public final AppCompatTextView tvActionNeeded;

  private MfBgActionNeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout mfActionNeededParent,
      @NonNull AppCompatTextView tvActionNeeded) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.mfActionNeededParent = mfActionNeededParent;
    this.tvActionNeeded = tvActionNeeded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfBgActionNeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its ID in id.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // This cast sits between the two lookups. With a root that is not a ConstraintLayout, a
      // missing iv_arrow still gives the missing-view message, while a present one leads to
      // ClassCastException here.
      ConstraintLayout mfActionNeededParent = (ConstraintLayout) rootView;

      id = R.id.tv_action_needed;
      AppCompatTextView tvActionNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvActionNeeded == null) {
        break missingId;
      }

      return new MfBgActionNeedBinding((ConstraintLayout) rootView, ivArrow, mfActionNeededParent,
          tvActionNeeded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
