/*
 * Binds the action_needed_bottomsheet layout, whose root must be a ConstraintLayout holding a
 * RecyclerView with id rv_kyc_rejection. inflate builds the view tree and hands it to bind. bind
 * looks up that child and throws a NullPointerException naming the id if it is absent.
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

public final class ActionNeededBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvKycRejection;

  private ActionNeededBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvKycRejection) {
    this.rootView = rootView;
    this.rvKycRejection = rvKycRejection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionNeededBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters, and attachment is done
    // below. Calling with attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.action_needed_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionNeededBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_kyc_rejection;
      RecyclerView rvKycRejection = ViewBindings.findChildViewById(rootView, id);
      if (rvKycRejection == null) {
        break missingId;
      }

      return new ActionNeededBottomsheetBinding((ConstraintLayout) rootView, rvKycRejection);
    }
    // getResourceName gives the package-qualified name, so a missing list yields a message ending
    // in :id/rv_kyc_rejection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
