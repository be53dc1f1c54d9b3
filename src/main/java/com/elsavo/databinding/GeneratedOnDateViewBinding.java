/*
 * Holds typed references to the two AppCompatTextView children of the layout whose
 * ConstraintLayout root it wraps, and is built only through bind from an already inflated view,
 * since it offers no inflate method.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class GeneratedOnDateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGenerated;

  @NonNull
  public final AppCompatTextView tvGeneratedOnValue;

  /**
   * Private; bind is the sole factory and passes only views it has already found.
   */
  private GeneratedOnDateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGenerated, @NonNull AppCompatTextView tvGeneratedOnValue) {
    this.rootView = rootView;
    this.tvGenerated = tvGenerated;
    this.tvGeneratedOnValue = tvGeneratedOnValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratedOnDateViewBinding bind(@NonNull View rootView) {
    // Lookups run tv_generated then tv_generated_on_value; the first absent one stays in id and is
    // named in the thrown NullPointerException.
    int id;
    missingId: {
      id = R.id.tv_generated;
      AppCompatTextView tvGenerated = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerated == null) {
        break missingId;
      }

      id = R.id.tv_generated_on_value;
      AppCompatTextView tvGeneratedOnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedOnValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new GeneratedOnDateViewBinding((ConstraintLayout) rootView, tvGenerated,
          tvGeneratedOnValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
