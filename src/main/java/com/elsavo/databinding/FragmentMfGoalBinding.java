/*
 * Binds R.layout.fragment_mf_goal to two typed fields: a RecyclerView and an MfNoDataBinding that
 * wraps the child with id mf_coming_soon_layout. inflate builds the tree and calls bind, which
 * checks both children in order and throws, naming the first missing one.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding; its views are reached through it, not directly from this class.
   */
  @NonNull
  public final MfNoDataBinding mfComingSoonLayout;

  @NonNull
  public final RecyclerView rvGoals;

  private FragmentMfGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MfNoDataBinding mfComingSoonLayout, @NonNull RecyclerView rvGoals) {
    this.rootView = rootView;
    this.mfComingSoonLayout = mfComingSoonLayout;
    this.rvGoals = rvGoals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mf_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfGoalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; `id` then names it in the exception.
    int id;
    missingId: {
      id = R.id.mf_coming_soon_layout;
      // Wrapped in MfNoDataBinding only after the null check, so the nested bind never receives
      // null.
      View mfComingSoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfComingSoonLayout == null) {
        break missingId;
      }
      MfNoDataBinding binding_mfComingSoonLayout = MfNoDataBinding.bind(mfComingSoonLayout);

      id = R.id.rv_goals;
      RecyclerView rvGoals = ViewBindings.findChildViewById(rootView, id);
      if (rvGoals == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException, and that
      // happens only after both children were found.
      return new FragmentMfGoalBinding((ConstraintLayout) rootView, binding_mfComingSoonLayout,
          rvGoals);
    }
    // If both children are missing, only mf_coming_soon_layout is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
