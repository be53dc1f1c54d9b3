/*
 * Wraps the success_toast layout, whose root is itself an AppCompatTextView. The binding's single
 * public field therefore points at the root. Both inflate overloads end in bind, which does no id
 * lookups: it only checks for null and casts.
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

public final class SuccessToastBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView; bind assigns the one cast view to both fields.
   */
  @NonNull
  public final AppCompatTextView rootId;

  private SuccessToastBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView rootId) {
    this.rootView = rootView;
    this.rootId = rootId;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.success_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessToastBinding bind(@NonNull View rootView) {
    // Without this check, casting null would pass it silently into both fields. A non-null root
    // that is not an AppCompatTextView instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView rootId = (AppCompatTextView) rootView;
    return new SuccessToastBinding((AppCompatTextView) rootView, rootId);
  }
}
