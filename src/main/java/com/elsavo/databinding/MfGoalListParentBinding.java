/*
 * Binds a ConstraintLayout root that holds one text view and one image view. inflate creates the
 * view from its layout and passes it to bind. bind resolves both children by id and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfGoalListParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mfGoalCategory;

  @NonNull
  public final ImageView mfGoalExpandCollapse;

  private MfGoalListParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mfGoalCategory, @NonNull ImageView mfGoalExpandCollapse) {
    this.rootView = rootView;
    this.mfGoalCategory = mfGoalCategory;
    this.mfGoalExpandCollapse = mfGoalExpandCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, parent only supplies layout params and the new view stays detached,
   * so the caller must add it. With true, addView is called on parent, so parent must be non-null.
   */
  @NonNull
  public static MfGoalListParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mf_goal_list_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfGoalListParentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The text view is looked up first, so if both children are absent the message names
      // mf_goal_category.
      id = R.id.mf_goal_category;
      TextView mfGoalCategory = ViewBindings.findChildViewById(rootView, id);
      if (mfGoalCategory == null) {
        break missingId;
      }

      id = R.id.mf_goal_expand_collapse;
      ImageView mfGoalExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (mfGoalExpandCollapse == null) {
        break missingId;
      }

      return new MfGoalListParentBinding((ConstraintLayout) rootView, mfGoalCategory,
          mfGoalExpandCollapse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
