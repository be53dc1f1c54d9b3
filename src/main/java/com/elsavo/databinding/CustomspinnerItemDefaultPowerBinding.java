/*
 * Binds a layout whose single view is an AppCompatTextView and exposes it both as the root and as
 * itemDefaultText, which are the same object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fiadvisor.R;

public final class CustomspinnerItemDefaultPowerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView itemDefaultText;

  private CustomspinnerItemDefaultPowerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView itemDefaultText) {
    this.rootView = rootView;
    this.itemDefaultText = itemDefaultText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomspinnerItemDefaultPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so parent only supplies layout parameters. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.customspinner_item_default_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomspinnerItemDefaultPowerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is cast directly, so passing a view of another
    // type throws ClassCastException.
    AppCompatTextView itemDefaultText = (AppCompatTextView) rootView;

    return new CustomspinnerItemDefaultPowerBinding((AppCompatTextView) rootView, itemDefaultText);
  }
}
