/*
 * Binds four text views inside a ConstraintLayout root and exposes them as final fields. bind
 * looks each one up by id in declaration order. It either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeMoveFolioUnitsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFolioName;

  @NonNull
  public final AppCompatTextView tvFolioNameValue;

  @NonNull
  public final AppCompatTextView tvUnitsName;

  @NonNull
  public final AppCompatTextView tvUnitsValue;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private IncludeMoveFolioUnitsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFolioName, @NonNull AppCompatTextView tvFolioNameValue,
      @NonNull AppCompatTextView tvUnitsName, @NonNull AppCompatTextView tvUnitsValue) {
    this.rootView = rootView;
    this.tvFolioName = tvFolioName;
    this.tvFolioNameValue = tvFolioNameValue;
    this.tvUnitsName = tvUnitsName;
    this.tvUnitsValue = tvUnitsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMoveFolioUnitsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can report which one failed.
    int id;
    missingId: {
      id = R.id.tv_folio_name;
      AppCompatTextView tvFolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioName == null) {
        break missingId;
      }

      id = R.id.tv_folio_name_value;
      AppCompatTextView tvFolioNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNameValue == null) {
        break missingId;
      }

      id = R.id.tv_units_name;
      AppCompatTextView tvUnitsName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitsName == null) {
        break missingId;
      }

      id = R.id.tv_units_value;
      AppCompatTextView tvUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitsValue == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout but
      // has all four children fails with ClassCastException at this point.
      return new IncludeMoveFolioUnitsLayoutBinding((ConstraintLayout) rootView, tvFolioName,
          tvFolioNameValue, tvUnitsName, tvUnitsValue);
    }
    // Example: if tv_units_name is absent, the first two lookups pass and id is R.id.tv_units_name
    // at the break. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
