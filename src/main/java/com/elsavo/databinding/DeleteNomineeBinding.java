/*
 * Binds a dialog layout with a title, a description, and cancel and delete buttons inside a
 * ConstraintLayout, all under a root FrameLayout that is also exposed as parentFrameLayout.
 * inflate creates the view unattached and optionally adds it to parent. bind resolves the children
 * and either returns the instance or throws naming the first missing id.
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

public final class DeleteNomineeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final AppCompatButton deleteBtn;

  /**
   * Points at the same FrameLayout as rootView, not at a separate child.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitleText;

  private DeleteNomineeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton cancelBtn,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull AppCompatButton deleteBtn,
      @NonNull FrameLayout parentFrameLayout, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitleText) {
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
  public static DeleteNomineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so addView below is the only attach, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_nominee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteNomineeBinding bind(@NonNull View rootView) {
    int id;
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

      // Taken from the root rather than looked up, so id is left at delete_btn. A root that is not
      // a FrameLayout throws ClassCastException here, after the first three lookups have passed
      // but before the two text views are checked.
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

      return new DeleteNomineeBinding((FrameLayout) rootView, cancelBtn, clSuccessDialog, deleteBtn,
          parentFrameLayout, tvDescription, tvTitleText);
    }
    // Only reached through a break, so id names the first of the five lookups that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
