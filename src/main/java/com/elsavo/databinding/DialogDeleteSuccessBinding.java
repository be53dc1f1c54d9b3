/*
 * Wraps the dialog_delete_success layout, holding its two buttons under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind looks up mf_success and then mf_unsuccess,
 * and throws, naming the first missing id, unless both are present.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DialogDeleteSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton mfSuccess;

  @NonNull
  public final AppCompatButton mfUnsuccess;

  private DialogDeleteSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton mfSuccess, @NonNull AppCompatButton mfUnsuccess) {
    this.rootView = rootView;
    this.mfSuccess = mfSuccess;
    this.mfUnsuccess = mfUnsuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_delete_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If mf_success is absent, the block is left before mf_unsuccess is even checked, so only one
    // missing id is reported per failure.
    missingId: {
      id = R.id.mf_success;
      AppCompatButton mfSuccess = ViewBindings.findChildViewById(rootView, id);
      if (mfSuccess == null) {
        break missingId;
      }

      id = R.id.mf_unsuccess;
      AppCompatButton mfUnsuccess = ViewBindings.findChildViewById(rootView, id);
      if (mfUnsuccess == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new DialogDeleteSuccessBinding((ConstraintLayout) rootView, mfSuccess, mfUnsuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
