/*
 * Exposes a divider and two text views from a layout rooted at a ConstraintLayout. inflate creates
 * the layout, optionally adds it to a parent, and passes the new root to bind. bind finds each
 * child by id in a fixed order and fails with a NullPointerException naming the first one missing.
 * getRoot returns the cast root view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class BottomSheetNomineeActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvEdit;

  private BottomSheetNomineeActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvEdit) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvDetails = tvDetails;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNomineeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that the layout's root, not the parent, goes to bind.
    // parent only supplies layout params during inflation, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_nominee_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNomineeActionsBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so a widget of any type with this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetNomineeActionsBinding((ConstraintLayout) rootView, divider, tvDetails,
          tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
