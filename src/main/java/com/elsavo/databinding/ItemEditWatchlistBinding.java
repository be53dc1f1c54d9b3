/*
 * Inflates the item_edit_watchlist layout and wraps its root together with the one radio button
 * found inside it. inflate passes the new root to bind, which either returns the binding or throws
 * naming the missing child.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemEditWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbWatchList;

  private ItemEditWatchlistBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton rbWatchList) {
    this.rootView = rootView;
    this.rbWatchList = rbWatchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; when attachToParent is
    // true it is added to parent afterwards, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_edit_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditWatchlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rb_watch_list;
      // With one child the labelled block exits in only one case, rb_watch_list absent, so the
      // message always names that id.
      AppCompatRadioButton rbWatchList = ViewBindings.findChildViewById(rootView, id);
      if (rbWatchList == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails if the layout's root is another type.
      return new ItemEditWatchlistBinding((ConstraintLayout) rootView, rbWatchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
