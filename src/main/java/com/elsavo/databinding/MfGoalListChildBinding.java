/*
 * Wraps a card whose only bound child is an included goal row. inflate creates the card from its
 * layout, and bind finds the include by id and then delegates to the row binding. A completed
 * result therefore holds the card and a fully bound row.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfGoalListChildBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MfGoalChildRowBinding ilGoal;

  private MfGoalListChildBinding(@NonNull CardView rootView, @NonNull MfGoalChildRowBinding ilGoal) {
    this.rootView = rootView;
    this.ilGoal = ilGoal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfGoalListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the card as the returned root. It is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mf_goal_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfGoalListChildBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.il_goal;
      View ilGoal = ViewBindings.findChildViewById(rootView, id);
      if (ilGoal == null) {
        break missingId;
      }
      // This throws from inside the row binding if one of the row's own four views is missing,
      // naming that view's id.
      MfGoalChildRowBinding binding_ilGoal = MfGoalChildRowBinding.bind(ilGoal);

      return new MfGoalListChildBinding((CardView) rootView, binding_ilGoal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
