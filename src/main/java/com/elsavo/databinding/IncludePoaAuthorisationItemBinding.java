/*
 * Binds a layout whose root is itself a text view, exposing it twice: through getRoot and as
 * tvPoaAuthorisation.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class IncludePoaAuthorisationItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvPoaAuthorisation;

  private IncludePoaAuthorisationItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvPoaAuthorisation) {
    this.rootView = rootView;
    this.tvPoaAuthorisation = tvPoaAuthorisation;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePoaAuthorisationItemBinding bind(@NonNull View rootView) {
    // No id lookup touches rootView, so without this check a null would pass the casts and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here; both fields then refer to
    // this one object.
    AppCompatTextView tvPoaAuthorisation = (AppCompatTextView) rootView;

    return new IncludePoaAuthorisationItemBinding((AppCompatTextView) rootView, tvPoaAuthorisation);
  }
}
