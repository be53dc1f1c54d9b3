/*
 * Binds a ConstraintLayout root to its two text views by looking each one up by id. If a view is
 * not found, it throws a NullPointerException that names the first missing id. The binding keeps
 * direct references, so callers read tvLabel and tvLabelValue without repeated lookups.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSwitchValueLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLabelValue;

  private IncludeSwitchValueLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvLabelValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvLabelValue = tvLabelValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSwitchValueLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in declared order, so if both views are absent the message names tv_label, the
    // first one checked.
    missingId: {
      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_value;
      AppCompatTextView tvLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelValue == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other type throws
      // ClassCastException here, after both lookups have succeeded.
      return new IncludeSwitchValueLayoutBinding((ConstraintLayout) rootView, tvLabel,
          tvLabelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
