/*
 * Binds a layout whose root is itself the sort RadioButton, so rootView and rbSort hold the same
 * object and no child lookup happens.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMtfSortBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbSort;

  private ItemMtfSortBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbSort) {
    this.rootView = rootView;
    this.rbSort = rbSort;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMtfSortBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name as the message. A non-RadioButton root
    // instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioButton rbSort = (RadioButton) rootView;

    return new ItemMtfSortBinding((RadioButton) rootView, rbSort);
  }
}
