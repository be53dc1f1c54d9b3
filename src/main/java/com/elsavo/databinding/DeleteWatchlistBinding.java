/*
 * Wraps the delete_watchlist layout, holding typed references to its two buttons and two text
 * views under a ConstraintLayout root. inflate builds the view tree and passes it to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up each child by id in
 * a fixed order and constructs the object only after all four are found, so no field of an
 * instance is ever null.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DeleteWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatTextView tvDeleteConfirmation;

  @NonNull
  public final AppCompatTextView tvDeleteDescription;

  private DeleteWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatTextView tvDeleteConfirmation,
      @NonNull AppCompatTextView tvDeleteDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.tvDeleteConfirmation = tvDeleteConfirmation;
    this.tvDeleteDescription = tvDeleteDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, even when attaching. The parent
    // still supplies layout params, but the call returns the layout's own root rather than the
    // parent, and the root is then added by hand.
    View root = inflater.inflate(R.layout.delete_watchlist, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteWatchlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the absent view. For
    // example, if btn_delete is missing, the cancel button already found is dropped and the
    // message names btn_delete.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_confirmation;
      AppCompatTextView tvDeleteConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_delete_description;
      AppCompatTextView tvDeleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new DeleteWatchlistBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          tvDeleteConfirmation, tvDeleteDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
