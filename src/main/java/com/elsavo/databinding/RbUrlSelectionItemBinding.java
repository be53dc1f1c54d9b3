/*
 * Wraps a layout whose root is a single RadioButton, so the root and the one public field refer to
 * the same view. inflate builds the layout, optionally attaches it, then delegates to bind, which
 * only checks for null and casts.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fiadvisor.R;

public final class RbUrlSelectionItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radBtnUrlSelection;

  private RbUrlSelectionItemBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radBtnUrlSelection) {
    this.rootView = rootView;
    this.radBtnUrlSelection = radBtnUrlSelection;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RbUrlSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters; attaching is
    // done by hand below, so parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.rb_url_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbUrlSelectionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root view is itself the radio button; a root of another
    // class throws ClassCastException here.
    RadioButton radBtnUrlSelection = (RadioButton) rootView;

    return new RbUrlSelectionItemBinding((RadioButton) rootView, radBtnUrlSelection);
  }
}
