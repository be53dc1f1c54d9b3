/*
 * Binds R.layout.fragment_redeem_info_dialog to three typed view fields by the same path as the
 * other bindings: inflate creates the tree and optionally adds it to the parent, and bind looks up
 * btn_text, iv_error and tv_info in that order before building the instance.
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

public final class FragmentRedeemInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnText;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatTextView tvInfo;

  private FragmentRedeemInfoDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRedeemInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A failed lookup breaks out with id naming that view; e.g. a missing iv_error after btn_text
    // was found leaves id equal to R.id.iv_error.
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

      // The root is cast, not looked up, and must be a ConstraintLayout or this cast throws.
      return new FragmentRedeemInfoDialogBinding((ConstraintLayout) rootView, btnText, ivError,
          tvInfo);
    }
    // getResourceName converts the id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
