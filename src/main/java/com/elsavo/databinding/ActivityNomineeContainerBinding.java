/*
 * Binds the activity_nominee_container layout: the root, also exposed as clContainer, a card, a
 * fragment container and a toolbar. Each inflate overload passes the created root to bind. bind
 * casts the root first, then checks the three children in order, throwing with the resource name
 * of the first missing id. The constructor is private, so instances come only from inflate or
 * bind.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityNomineeContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same view as getRoot(), because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final FragmentContainerView nomineeContainer;

  @NonNull
  public final Toolbar tbNominee;

  private ActivityNomineeContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvToolbar,
      @NonNull FragmentContainerView nomineeContainer, @NonNull Toolbar tbNominee) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvToolbar = cvToolbar;
    this.nomineeContainer = nomineeContainer;
    this.tbNominee = tbNominee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNomineeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNomineeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the parent only shapes the layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nominee_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNomineeContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any missing child is reported.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cvToolbar;
      CardView cvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.nominee_container;
      FragmentContainerView nomineeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nomineeContainer == null) {
        break missingId;
      }

      id = R.id.tb_nominee;
      Toolbar tbNominee = ViewBindings.findChildViewById(rootView, id);
      if (tbNominee == null) {
        break missingId;
      }

      // This line is reached only when cvToolbar, nominee_container and tb_nominee all resolve.
      // Worked case: if only tb_nominee is missing, id holds R.id.tb_nominee at the break and the
      // message names it.
      return new ActivityNomineeContainerBinding((ConstraintLayout) rootView, clContainer, cvToolbar,
          nomineeContainer, tbNominee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
