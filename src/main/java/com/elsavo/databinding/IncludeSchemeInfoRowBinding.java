/*
 * Binds one included scheme-detail row, made of an icon plus a title text and a value text, to
 * typed fields. bind looks up the three children inside the given root in order. It throws naming
 * the first id it cannot find, and otherwise builds the binding. The card binding calls this once
 * per row, so each row's views come from that row alone.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSchemeInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSchemeInfo;

  @NonNull
  public final AppCompatTextView tvSchemeDetailTitle;

  @NonNull
  public final AppCompatTextView tvSchemeDetailValue;

  /**
   * Private, so instances come only from bind after all three children have been found.
   */
  private IncludeSchemeInfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSchemeInfo, @NonNull AppCompatTextView tvSchemeDetailTitle,
      @NonNull AppCompatTextView tvSchemeDetailValue) {
    this.rootView = rootView;
    this.ivSchemeInfo = ivSchemeInfo;
    this.tvSchemeDetailTitle = tvSchemeDetailTitle;
    this.tvSchemeDetailValue = tvSchemeDetailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast when the binding is built. That cast
   * runs only after all three lookups succeed, so a missing child is reported before a wrong root
   * type.
   */
  @NonNull
  public static IncludeSchemeInfoRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_scheme_info;
      AppCompatImageView ivSchemeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeInfo == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_title;
      AppCompatTextView tvSchemeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_value;
      AppCompatTextView tvSchemeDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailValue == null) {
        break missingId;
      }

      return new IncludeSchemeInfoRowBinding((ConstraintLayout) rootView, ivSchemeInfo,
          tvSchemeDetailTitle, tvSchemeDetailValue);
    }
    // id still holds the failing lookup. For example, it is R.id.tv_scheme_detail_value when only
    // the value text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
