/*
 * Binds a toast-style error layout whose FrameLayout root holds one required message text view.
 * Both inflate overloads inflate the layout and end in bind. bind looks up the message child and
 * exposes the root twice, through getRoot() and as rootId. Only one lookup can fail, so no labeled
 * block is used.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class IncludeErrorToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final FrameLayout rootId;

  private IncludeErrorToastBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView message, @NonNull FrameLayout rootId) {
    this.rootView = rootView;
    this.message = message;
    this.rootId = rootId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.fiadvisor.R explicitly, because the plain R imported in this
    // class is com.facebook.R.
    View root = inflater.inflate(com.fiadvisor.R.layout.include_error_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorToastBinding bind(@NonNull View rootView) {
    // The message id comes from the imported com.facebook.R, unlike the layout id used in inflate.
    AppCompatTextView message = ViewBindings.findChildViewById(rootView, R.id.message);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(R.id.message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootId is the root cast again, so rootId and getRoot() return the same FrameLayout. A root
    // that is not a FrameLayout throws ClassCastException here, after the message check has
    // passed.
    FrameLayout rootId = (FrameLayout) rootView;

    return new IncludeErrorToastBinding((FrameLayout) rootView, message, rootId);
  }
}
