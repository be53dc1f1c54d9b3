/*
 * Keeps typed references to the views of the mf_rekyc_error_bottomsheet layout, rooted at a
 * FrameLayout that is exposed both by getRoot and as bottomSheet. inflate creates the tree and
 * passes it to bind. bind looks up five children in order and builds the binding only after every
 * lookup succeeds. A missing child makes bind throw a NullPointerException naming that child's
 * resource ID.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfRekycErrorBottomsheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView tvErrorDesc;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  @NonNull
  public final AppCompatTextView updateBtn;

  private MfRekycErrorBottomsheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull ConstraintLayout clSuccessDialog,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView tvErrorDesc,
      @NonNull AppCompatTextView tvErrorTitle, @NonNull AppCompatTextView updateBtn) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clSuccessDialog = clSuccessDialog;
    this.close = close;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfRekycErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the inflated root, which bind needs, instead
    // of parent.
    View root = inflater.inflate(R.layout.mf_rekyc_error_bottomsheet, parent, false);
    if (attachToParent) {
      // Attaching happens here, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfRekycErrorBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The root must be a FrameLayout, or this cast throws ClassCastException before any child is
      // checked.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      // id is updated before each lookup, so a break leaves it pointing at the failing view. For
      // example, with close absent, id equals R.id.close at the throw.
      id = R.id.cl_success_dialog;
      ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessDialog == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      AppCompatTextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.update_btn;
      // update_btn is typed as AppCompatTextView, so the view with this ID must be that type or a
      // subclass. Otherwise the assignment throws ClassCastException at runtime.
      AppCompatTextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      return new MfRekycErrorBottomsheetBinding((FrameLayout) rootView, bottomSheet, clSuccessDialog,
          close, tvErrorDesc, tvErrorTitle, updateBtn);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
