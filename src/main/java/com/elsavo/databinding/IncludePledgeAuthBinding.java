/*
 * Binds a layout whose root is a single checkbox, exposing it both through getRoot and as
 * cbPledgeAuthorize; no child lookups take place.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class IncludePledgeAuthBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox cbPledgeAuthorize;

  private IncludePledgeAuthBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox cbPledgeAuthorize) {
    this.rootView = rootView;
    this.cbPledgeAuthorize = cbPledgeAuthorize;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePledgeAuthBinding bind(@NonNull View rootView) {
    // No id lookup touches rootView here, so without this check a null would pass the cast and be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An unchecked cast: a root of another view class throws ClassCastException, and both fields
    // end up holding this one object.
    AppCompatCheckBox cbPledgeAuthorize = (AppCompatCheckBox) rootView;

    return new IncludePledgeAuthBinding((AppCompatCheckBox) rootView, cbPledgeAuthorize);
  }
}
