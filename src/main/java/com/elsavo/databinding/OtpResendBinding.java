/*
 * Binds the otp_resend layout, whose root FrameLayout also serves as the bottom sheet, to typed
 * references for its dialog container, tick animation, two text views and button. inflate builds
 * the tree and defers to bind, which requires all five child views and throws an exception naming
 * the first one that is absent. Otherwise bind builds an immutable binding through the private
 * constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class OtpResendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns both from the passed root, so
   * getRoot() and bottomSheet are interchangeable.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final LottieAnimationView floatingTickIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final AppCompatButton verifyBtn;

  private OtpResendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull LottieAnimationView floatingTickIcon,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitleText,
      @NonNull AppCompatButton verifyBtn) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clSuccessDialog = clSuccessDialog;
    this.floatingTickIcon = floatingTickIcon;
    this.tvDesc = tvDesc;
    this.tvTitleText = tvTitleText;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps root as the layout's top view, which bind
    // casts. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.otp_resend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpResendBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when all children exist.
    FrameLayout bottomSheet = (FrameLayout) rootView;

    int id;
    missingId: {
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

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      AppCompatButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      return new OtpResendBinding((FrameLayout) rootView, bottomSheet, clSuccessDialog,
          floatingTickIcon, tvDesc, tvTitleText, verifyBtn);
    }
    // Reached only via a break, where id holds the first missing view in the order
    // cl_success_dialog, floating_tick_icon, tv_desc, tv_title_text, verify_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
