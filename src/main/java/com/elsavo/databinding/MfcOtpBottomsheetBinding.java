/*
 * Wraps a layout that holds a PinView, a ComposeView, a loading-indicator include and several
 * image and text views under a ConstraintLayout root. inflate creates the tree from its layout and
 * hands it to bind. bind looks up eleven required children by id, binds the loader include through
 * its own binding, and then builds the object. Any missing child stops binding with a
 * NullPointerException naming that id. The root itself doubles as the clSuccessDialog field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.common.PinView;

public final class MfcOtpBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView: bind assigns the cast root rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Binding of the include found under il_loader, which gives typed access to that sub-layout's
   * views.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatImageView ivOtp;

  @NonNull
  public final PinView otpView;

  /**
   * Held as a ComposeView; bind only requires the view to exist and sets no content on it.
   */
  @NonNull
  public final ComposeView resendBtn;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvOtpExpire;

  @NonNull
  public final AppCompatTextView tvOtpRetry;

  @NonNull
  public final AppCompatTextView tvOtpVia;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final AppCompatTextView verifyBtn;

  private MfcOtpBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull AppCompatImageView close,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader, @NonNull AppCompatImageView ivOtp,
      @NonNull PinView otpView, @NonNull ComposeView resendBtn, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvOtpExpire, @NonNull AppCompatTextView tvOtpRetry,
      @NonNull AppCompatTextView tvOtpVia, @NonNull AppCompatTextView tvTitleText,
      @NonNull AppCompatTextView verifyBtn) {
    this.rootView = rootView;
    this.clSuccessDialog = clSuccessDialog;
    this.close = close;
    this.ilLoader = ilLoader;
    this.ivOtp = ivOtp;
    this.otpView = otpView;
    this.resendBtn = resendBtn;
    this.tvDesc = tvDesc;
    this.tvOtpExpire = tvOtpExpire;
    this.tvOtpRetry = tvOtpRetry;
    this.tvOtpVia = tvOtpVia;
    this.tvTitleText = tvTitleText;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate only for layout parameters, and attachment happens separately
   * afterwards. parent must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static MfcOtpBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mfc_otp_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfcOtpBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaks leave id at the failing lookup. For example, if otpView is absent, close, il_loader
    // and iv_otp pass and the error names otpView, while the loader's nested bind has already run.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check.
      ConstraintLayout clSuccessDialog = (ConstraintLayout) rootView;

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // Runs as soon as il_loader is found, before the later lookups. A failure inside the include
      // throws from that bind with the include's own missing id.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.iv_otp;
      AppCompatImageView ivOtp = ViewBindings.findChildViewById(rootView, id);
      if (ivOtp == null) {
        break missingId;
      }

      id = R.id.otpView;
      PinView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      ComposeView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_otp_via;
      AppCompatTextView tvOtpVia = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVia == null) {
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

      return new MfcOtpBottomsheetBinding((ConstraintLayout) rootView, clSuccessDialog, close,
          binding_ilLoader, ivOtp, otpView, resendBtn, tvDesc, tvOtpExpire, tvOtpRetry, tvOtpVia,
          tvTitleText, verifyBtn);
    }
    // Reached only via break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
