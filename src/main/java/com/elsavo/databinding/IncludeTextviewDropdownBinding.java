/*
 * Binds a ConstraintLayout root to its single text view, tvValueHolder. If tv_value_holder is
 * absent under the root, it throws a NullPointerException carrying that id's resource name.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeTextviewDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvValueHolder;

  private IncludeTextviewDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvValueHolder) {
    this.rootView = rootView;
    this.tvValueHolder = tvValueHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTextviewDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With only one lookup, a failure can only report tv_value_holder; a root that is not a
      // ConstraintLayout fails the cast below with ClassCastException once this lookup has
      // succeeded.
      id = R.id.tv_value_holder;
      AppCompatTextView tvValueHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHolder == null) {
        break missingId;
      }

      return new IncludeTextviewDropdownBinding((ConstraintLayout) rootView, tvValueHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
