/*
 * Binds a FrameLayout card holding an update button, an icon and two text views. bind looks up
 * four children by id and takes the root itself as parentFrameLayout. It returns a binding only
 * when every lookup succeeds; otherwise it throws with the name of the first missing id.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeNomineeActionRequiredCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The same object as the root view, because bind assigns the cast root here rather than
   * searching for it.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatTextView tvActionRequired;

  @NonNull
  public final AppCompatTextView tvMessage;

  private IncludeNomineeActionRequiredCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnUpdate, @NonNull AppCompatImageView ivIcon,
      @NonNull FrameLayout parentFrameLayout, @NonNull AppCompatTextView tvActionRequired,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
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
  public static IncludeNomineeActionRequiredCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.iv_icon. A root that is not a FrameLayout
      // fails with ClassCastException at this line, after the first two lookups.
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

      // parentFrameLayout and the root argument are the same instance, so getRoot() ==
      // parentFrameLayout.
      return new IncludeNomineeActionRequiredCardBinding((FrameLayout) rootView, btnUpdate, ivIcon,
          parentFrameLayout, tvActionRequired, tvMessage);
    }
    // Only the first missing id in lookup order is reported. For example, with btn_update and
    // tv_message both missing, the message names btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
