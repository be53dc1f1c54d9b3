/*
 * Gives typed access to the views of the mf_delete_pending_transaction layout, rooted at a
 * FrameLayout, including its cancel and delete buttons and two text views. inflate builds the tree
 * and hands its root to bind. bind finds each required child by id, reuses the root as
 * parentFrameLayout, and returns a binding only when all lookups succeed. Otherwise it throws,
 * naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfDeletePendingTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final AppCompatButton deleteBtn;

  /**
   * Same object as the private root returned by getRoot; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitleText;

  private MfDeletePendingTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull ConstraintLayout clSuccessDialog,
      @NonNull AppCompatButton deleteBtn, @NonNull FrameLayout parentFrameLayout,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitleText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.clSuccessDialog = clSuccessDialog;
    this.deleteBtn = deleteBtn;
    this.parentFrameLayout = parentFrameLayout;
    this.tvDescription = tvDescription;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfDeletePendingTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params;
    // attachToParent true then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.mf_delete_pending_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfDeletePendingTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any absent child breaks out of this block with id still holding that child's id, which the
    // error path turns into a name.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cl_success_dialog;
      ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessDialog == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      AppCompatButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // Casting here, before the remaining lookups, means a root that is not a FrameLayout throws
      // ClassCastException even if tv_description or tv_title_text is also missing.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new MfDeletePendingTransactionBinding((FrameLayout) rootView, cancelBtn,
          clSuccessDialog, deleteBtn, parentFrameLayout, tvDescription, tvTitleText);
    }
    // Example: a tree lacking delete_btn finds cancel_btn and cl_success_dialog, stops with id
    // equal to R.id.delete_btn, and throws a message ending in id/delete_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
