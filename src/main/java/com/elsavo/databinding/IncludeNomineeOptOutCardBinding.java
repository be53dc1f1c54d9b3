/*
 * Binds a FrameLayout card with an icon and two text views, exposing them as final fields. bind
 * looks up three children by id and uses the root itself as parentFrameLayout. If any lookup
 * fails, it throws, naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeNomineeOptOutCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The same instance as rootView, and never looked up by id.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatTextView tvActionRequired;

  @NonNull
  public final AppCompatTextView tvMessage;

  private IncludeNomineeOptOutCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull FrameLayout parentFrameLayout,
      @NonNull AppCompatTextView tvActionRequired, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.parentFrameLayout = parentFrameLayout;
    this.tvActionRequired = tvActionRequired;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNomineeOptOutCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id still holds R.id.iv_icon. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

      id = R.id.tv_action_required;
      AppCompatTextView tvActionRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRequired == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new IncludeNomineeOptOutCardBinding((FrameLayout) rootView, ivIcon, parentFrameLayout,
          tvActionRequired, tvMessage);
    }
    // Example: if tv_action_required is absent, ivIcon was found and id is
    // R.id.tv_action_required, so that name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
