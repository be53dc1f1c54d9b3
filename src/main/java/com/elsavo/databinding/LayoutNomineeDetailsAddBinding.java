/*
 * Binds the add-nominee header, a ConstraintLayout with two text views, to typed fields. Only bind
 * is offered here: it takes a root view that is already inflated, finds both children by id in
 * order, and throws naming the first id that is absent.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class LayoutNomineeDetailsAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ivAddNominee;

  @NonNull
  public final AppCompatTextView tvNomineeDetailsTitle;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private LayoutNomineeDetailsAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivAddNominee, @NonNull AppCompatTextView tvNomineeDetailsTitle) {
    this.rootView = rootView;
    this.ivAddNominee = ivAddNominee;
    this.tvNomineeDetailsTitle = tvNomineeDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNomineeDetailsAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // If iv_add_nominee is missing, the break leaves id at that value, and
    // tv_nominee_details_title is never looked up.
    missingId: {
      id = R.id.iv_add_nominee;
      AppCompatTextView ivAddNominee = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNominee == null) {
        break missingId;
      }

      id = R.id.tv_nominee_details_title;
      AppCompatTextView tvNomineeDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDetailsTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even when both
      // children exist.
      return new LayoutNomineeDetailsAddBinding((ConstraintLayout) rootView, ivAddNominee,
          tvNomineeDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
