/*
 * Holds the image, two text views and divider of a goal row whose root is a ConstraintLayout. bind
 * checks the four ids in order and throws a NullPointerException naming the first absent one.
 * MfGoalListChildBinding calls this bind on its included row.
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

public final class MfGoalChildRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mfGoalImage;

  @NonNull
  public final AppCompatTextView mfTvDescription;

  @NonNull
  public final AppCompatTextView mfTvGoalName;

  @NonNull
  public final View viewDivider;

  private MfGoalChildRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mfGoalImage, @NonNull AppCompatTextView mfTvDescription,
      @NonNull AppCompatTextView mfTvGoalName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.mfGoalImage = mfGoalImage;
    this.mfTvDescription = mfTvDescription;
    this.mfTvGoalName = mfTvGoalName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all four views are present. For example, if mf_goal_image and
   * mf_tv_description are found but mf_tv_goal_name is absent, id is left at R.id.mf_tv_goal_name
   * and view_divider is never searched.
   */
  @NonNull
  public static MfGoalChildRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.mf_goal_image;
      AppCompatImageView mfGoalImage = ViewBindings.findChildViewById(rootView, id);
      if (mfGoalImage == null) {
        break missingId;
      }

      id = R.id.mf_tv_description;
      AppCompatTextView mfTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (mfTvDescription == null) {
        break missingId;
      }

      id = R.id.mf_tv_goal_name;
      AppCompatTextView mfTvGoalName = ViewBindings.findChildViewById(rootView, id);
      if (mfTvGoalName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast comes after every lookup, so a missing child
      // is reported before a wrong root type would be.
      return new MfGoalChildRowBinding((ConstraintLayout) rootView, mfGoalImage, mfTvDescription,
          mfTvGoalName, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
