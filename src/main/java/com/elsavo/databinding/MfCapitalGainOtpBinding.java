/*
 * Looks up and holds the views of the capital-gain OTP layout without data binding. inflate
 * creates the layout and passes its root to bind, which resolves each child by id in a fixed order
 * and stops at the first absent one. A complete set yields a binding; otherwise a
 * NullPointerException names the missing id's resource. The included loading indicator is wrapped
 * in its own binding, and the root doubles as the bottomSheet field.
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
import com.elsavo.mutualfund.common.PinView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MfCapitalGainOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FloatingActionButton floatingTickIcon;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final PinView otpView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvEnterOtp;

  @NonNull
  public final AppCompatTextView tvOtpExpire;

  @NonNull
  public final AppCompatTextView tvOtpRetry;

  @NonNull
  public final AppCompatTextView tvResend;

  @NonNull
  public final AppCompatTextView tvSendOtpViaMobileOrEmail;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final AppCompatTextView verifyBtn;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewline;

  private MfCapitalGainOtpBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull AppCompatImageView close,
      @NonNull FloatingActionButton floatingTickIcon,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader, @NonNull PinView otpView,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvEnterOtp,
      @NonNull AppCompatTextView tvOtpExpire, @NonNull AppCompatTextView tvOtpRetry,
      @NonNull AppCompatTextView tvResend, @NonNull AppCompatTextView tvSendOtpViaMobileOrEmail,
      @NonNull AppCompatTextView tvTitleText, @NonNull AppCompatTextView verifyBtn,
      @NonNull View viewLine, @NonNull View viewline) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clSuccessDialog = clSuccessDialog;
    this.close = close;
    this.floatingTickIcon = floatingTickIcon;
    this.ilLoader = ilLoader;
    this.otpView = otpView;
    this.tvDesc = tvDesc;
    this.tvEnterOtp = tvEnterOtp;
    this.tvOtpExpire = tvOtpExpire;
    this.tvOtpRetry = tvOtpRetry;
    this.tvResend = tvResend;
    this.tvSendOtpViaMobileOrEmail = tvSendOtpViaMobileOrEmail;
    this.tvTitleText = tvTitleText;
    this.verifyBtn = verifyBtn;
    this.viewLine = viewLine;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, the same instance as bottomSheet.
    return rootView;
  }

  @NonNull
  public static MfCapitalGainOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // still returning the layout's own root for bind. Adding the view by hand afterwards means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mf_capital_gain_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfCapitalGainOtpBinding bind(@NonNull View rootView) {
    FrameLayout bottomSheet = (FrameLayout) rootView;

    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.cl_success_dialog;
      // findChildViewById searches the descendants of rootView for this id and yields null when
      // none matches.
      ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessDialog == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.floating_tick_icon;
      FloatingActionButton floatingTickIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingTickIcon == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding before the remaining lookups continue.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.otpView;
      PinView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_enter_otp;
      AppCompatTextView tvEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterOtp == null) {
        break missingId;
      }

      id = R.id.tv_otp_expire;
      AppCompatTextView tvOtpExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpExpire == null) {
        break missingId;
      }

      id = R.id.tv_otp_retry;
      AppCompatTextView tvOtpRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpRetry == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      AppCompatTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_send_otp_via_mobile_or_email;
      AppCompatTextView tvSendOtpViaMobileOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOtpViaMobileOrEmail == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      AppCompatTextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is passed twice, once as the
      // root and once as bottomSheet.
      return new MfCapitalGainOtpBinding((FrameLayout) rootView, bottomSheet, clSuccessDialog,
          close, floatingTickIcon, binding_ilLoader, otpView, tvDesc, tvEnterOtp, tvOtpExpire,
          tvOtpRetry, tvResend, tvSendOtpViaMobileOrEmail, tvTitleText, verifyBtn, viewLine,
          viewline);
    }
    // The String shares the label's name, which Java allows because labels and variables live in
    // separate namespaces. getResourceName turns the int id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
