/*
 * Binds the warning bottom sheet layout, a ConstraintLayout holding a button, an error image and
 * an info text view. inflate builds the layout, adds it to the given parent only if asked, and
 * passes it to bind. bind finds the three children in order and fails on the first one missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfShowWarningBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnText;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatTextView tvInfo;

  private MfShowWarningBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnText, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.ivError = ivError;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfShowWarningBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout parameters. If attachToParent is
    // true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.mf_show_warning_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfShowWarningBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_text;
      AppCompatButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when btn_text, iv_error and tv_info were all found; the root must also be a
      // ConstraintLayout for the cast to succeed.
      return new MfShowWarningBottomsheetBinding((ConstraintLayout) rootView, btnText, ivError,
          tvInfo);
    }
    // If only tv_info is missing, id still holds R.id.tv_info from the last assignment, so that is
    // the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
