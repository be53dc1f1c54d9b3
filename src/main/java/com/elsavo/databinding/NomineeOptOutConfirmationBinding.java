/*
 * Binds a confirmation bottom sheet with yes and no buttons, a spacer, a header and a content
 * text. inflate inflates the layout detached, attaches it to the parent when asked, and passes the
 * root to bind. bind resolves the five children in turn and returns the holder only when each one
 * exists. Otherwise it throws a NullPointerException carrying the resource name of the missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class NomineeOptOutConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvBottomSheetHeader;

  @NonNull
  public final AppCompatTextView tvContent;

  private NomineeOptOutConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes, @NonNull View spacer,
      @NonNull AppCompatTextView tvBottomSheetHeader, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.spacer = spacer;
    this.tvBottomSheetHeader = tvBottomSheetHeader;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NomineeOptOutConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.nominee_opt_out_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NomineeOptOutConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_no;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The spacer id comes from the com.facebook R class rather than the app's own R, so the
      // layout must use that same id for this lookup to succeed.
      id = com.facebook.R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_header;
      AppCompatTextView tvBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type ends in a
      // ClassCastException.
      return new NomineeOptOutConfirmationBinding((ConstraintLayout) rootView, btnNo, btnYes,
          spacer, tvBottomSheetHeader, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
