/*
 * Binds a view whose root ConstraintLayout also serves as the flag container and holds two image
 * views. bind finds the two images by id in order and throws a NullPointerException naming the
 * first one absent; otherwise it builds the binding.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfExtendSkippedTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view. bind assigns it from the cast root, not from a
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout flagContainer;

  @NonNull
  public final AppCompatImageView ivExtend;

  @NonNull
  public final AppCompatImageView ivPassed;

  private MfExtendSkippedTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flagContainer, @NonNull AppCompatImageView ivExtend,
      @NonNull AppCompatImageView ivPassed) {
    this.rootView = rootView;
    this.flagContainer = flagContainer;
    this.ivExtend = ivExtend;
    this.ivPassed = ivPassed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfExtendSkippedTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // No lookup is made here, so id is not set for this step. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout flagContainer = (ConstraintLayout) rootView;

      id = R.id.iv_extend;
      AppCompatImageView ivExtend = ViewBindings.findChildViewById(rootView, id);
      if (ivExtend == null) {
        break missingId;
      }

      id = R.id.iv_passed;
      AppCompatImageView ivPassed = ViewBindings.findChildViewById(rootView, id);
      if (ivPassed == null) {
        break missingId;
      }

      return new MfExtendSkippedTagBinding((ConstraintLayout) rootView, flagContainer, ivExtend,
          ivPassed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
