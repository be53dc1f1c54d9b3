/*
 * Binds the views of the mf_redeem_success layout into final typed fields; its FrameLayout root
 * doubles as bottomSheet. inflate builds the tree and calls bind. bind fetches six children in a
 * fixed order and constructs the binding only when all of them are present. The first absent child
 * stops the lookups and leads to a NullPointerException naming it, so a returned instance never
 * holds a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class MfRedeemSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final LottieAnimationView floatingTickIcon;

  @NonNull
  public final Group redemptionSuccess;

  @NonNull
  public final AppCompatTextView tvCutofftime;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final AppCompatButton verifyBtn;

  private MfRedeemSuccessBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull LottieAnimationView floatingTickIcon,
      @NonNull Group redemptionSuccess, @NonNull AppCompatTextView tvCutofftime,
      @NonNull AppCompatTextView tvTitleText, @NonNull AppCompatButton verifyBtn) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clSuccessDialog = clSuccessDialog;
    this.floatingTickIcon = floatingTickIcon;
    this.redemptionSuccess = redemptionSuccess;
    this.tvCutofftime = tvCutofftime;
    this.tvTitleText = tvTitleText;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's root, while parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.mf_redeem_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because attaching is done here when requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfRedeemSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Casting the root gives bottomSheet, the same object later stored as rootView. A root that
      // is not a FrameLayout throws ClassCastException.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.cl_success_dialog;
      ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessDialog == null) {
        break missingId;
      }

      id = R.id.floating_tick_icon;
      LottieAnimationView floatingTickIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingTickIcon == null) {
        break missingId;
      }

      // The Group is looked up and checked like any other child, so a layout lacking it fails bind
      // even though a Group draws nothing itself.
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

      // This is the last lookup. If verify_btn is missing, id is R.id.verify_btn at the break, so
      // the message names it. When all six are found, the return below runs.
      id = R.id.verify_btn;
      AppCompatButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      return new MfRedeemSuccessBinding((FrameLayout) rootView, bottomSheet, clSuccessDialog,
          floatingTickIcon, redemptionSuccess, tvCutofftime, tvTitleText, verifyBtn);
    }
    // Converts the remaining id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
