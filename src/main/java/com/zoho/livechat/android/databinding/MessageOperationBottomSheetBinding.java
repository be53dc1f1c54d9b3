/*
 * Binds a ConstraintLayout root that holds a drag handle view and the RecyclerView of message
 * operations. Only bind is offered, so the caller inflates the layout itself and passes its root
 * in. bind checks dragger first and then the list, and the first one missing ends the search with
 * an exception naming it.
 */
package com.zoho.livechat.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class MessageOperationBottomSheetBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View dragger;

  @NonNull public final RecyclerView recyclerViewMessageOperations;

  private MessageOperationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragger, @NonNull RecyclerView recyclerViewMessageOperations) {
    this.rootView = rootView;
    this.dragger = dragger;
    this.recyclerViewMessageOperations = recyclerViewMessageOperations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageOperationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.recycler_view_message_operations;
      RecyclerView recyclerViewMessageOperations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessageOperations == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root fails here with
      // ClassCastException after both lookups succeed.
      return new MessageOperationBottomSheetBinding((ConstraintLayout) rootView, dragger,
          recyclerViewMessageOperations);
    }
    // Reached only by a break, with id naming the first lookup in order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
