/*
 * Gives typed access to the views of the mf_dialog_cutoff layout, whose root FrameLayout is itself
 * exposed as bottomSheet. inflate builds the tree and passes it to bind. bind casts the root, then
 * looks up four required children by id in a fixed order, and constructs the binding only when all
 * are found. The first missing child is reported by resource name in a NullPointerException.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfDialogCutoffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root FrameLayout itself, the same object getRoot returns, not a child found by
   * id.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  /**
   * A ConstraintLayout Group, a helper that references other views rather than containing them;
   * bind still requires it to be present under its id.
   */
  @NonNull
  public final Group redemptionSuccess;

  @NonNull
  public final AppCompatTextView tvCutofftime;

  @NonNull
  public final AppCompatTextView tvTitleText;

  private MfDialogCutoffBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull Group redemptionSuccess,
      @NonNull AppCompatTextView tvCutofftime, @NonNull AppCompatTextView tvTitleText) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clSuccessDialog = clSuccessDialog;
    this.redemptionSuccess = redemptionSuccess;
    this.tvCutofftime = tvCutofftime;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfDialogCutoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mf_dialog_cutoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfDialogCutoffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // First statement of the block and not a lookup, so a wrong root type throws
      // ClassCastException before any missing-view check.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.cl_success_dialog;
      ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessDialog == null) {
        break missingId;
      }

      id = R.id.redemption_success;
      Group redemptionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSuccess == null) {
        break missingId;
      }

      id = R.id.tv_cutofftime;
      AppCompatTextView tvCutofftime = ViewBindings.findChildViewById(rootView, id);
      if (tvCutofftime == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new MfDialogCutoffBinding((FrameLayout) rootView, bottomSheet, clSuccessDialog,
          redemptionSuccess, tvCutofftime, tvTitleText);
    }
    // Example: a tree missing tv_cutofftime passes the two earlier lookups, keeps id at
    // R.id.tv_cutofftime, and throws a message ending in id/tv_cutofftime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
