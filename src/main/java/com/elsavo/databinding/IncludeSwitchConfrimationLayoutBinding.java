/*
 * Binds tvLabel and tvLabelValue, two AppCompatTextView descendants of a ConstraintLayout root,
 * into public final fields. bind finds tv_label and then tv_label_value by id and throws naming
 * the first one missing, so a returned instance always holds both.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSwitchConfrimationLayoutBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. getRoot returns it as that same type, matching the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLabelValue;

  private IncludeSwitchConfrimationLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeSwitchConfrimationLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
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

      return new IncludeSwitchConfrimationLayoutBinding((ConstraintLayout) rootView, tvLabel,
          tvLabelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller learns at bind time which id is
    // missing, not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
