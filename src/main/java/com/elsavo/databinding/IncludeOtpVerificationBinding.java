/*
 * Wraps an inflated OTP-verification layout so callers reach its views through fourteen typed
 * final fields instead of repeated lookups. Callers either call inflate, which builds the layout
 * and hands it to bind, or call bind directly on a view they already hold. bind resolves thirteen
 * ids beneath the root and constructs the holder only when every one is found; otherwise it
 * throws, naming the first absent id. The root itself also serves as clInvestmentBasket.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final ConstraintLayout clOtpVerify;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llSchemeInfo;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailValue;

  @NonNull
  public final AppCompatTextView tvFolioError;

  @NonNull
  public final AppCompatTextView tvMobile;

  @NonNull
  public final AppCompatTextView tvMobileValue;

  @NonNull
  public final AppCompatTextView tvSendOtp;

  @NonNull
  public final AppCompatTextView tvVerify;

  @NonNull
  public final View vEmailDivider;

  @NonNull
  public final View vMobileDivider;

  @NonNull
  public final View vSchemeInfo;

  /**
   * Private, so instances come only from bind, which has already null-checked each view it looked
   * up.
   */
  private IncludeOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull ConstraintLayout clOtpVerify,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llSchemeInfo,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvEmailValue,
      @NonNull AppCompatTextView tvFolioError, @NonNull AppCompatTextView tvMobile,
      @NonNull AppCompatTextView tvMobileValue, @NonNull AppCompatTextView tvSendOtp,
      @NonNull AppCompatTextView tvVerify, @NonNull View vEmailDivider,
      @NonNull View vMobileDivider, @NonNull View vSchemeInfo) {
    this.rootView = rootView;
    this.clInvestmentBasket = clInvestmentBasket;
    this.clOtpVerify = clOtpVerify;
    this.ivClose = ivClose;
    this.llSchemeInfo = llSchemeInfo;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvFolioError = tvFolioError;
    this.tvMobile = tvMobile;
    this.tvMobileValue = tvMobileValue;
    this.tvSendOtp = tvSendOtp;
    this.tvVerify = tvVerify;
    this.vEmailDivider = vEmailDivider;
    this.vMobileDivider = vMobileDivider;
    this.vSchemeInfo = vSchemeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true: passing parent still lets it
    // supply layout params, while the returned view stays the inflated root rather than parent, so
    // bind gets the right view.
    View root = inflater.inflate(R.layout.include_otp_verification, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOtpVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This cast comes first and is unchecked, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any id is searched.
      ConstraintLayout clInvestmentBasket = (ConstraintLayout) rootView;

      // Lookups run in declared order, so when several ids are absent only the earliest is
      // reported; for example, cl_otp_verify is named before iv_close.
      id = R.id.cl_otp_verify;
      ConstraintLayout clOtpVerify = ViewBindings.findChildViewById(rootView, id);
      if (clOtpVerify == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_scheme_info;
      LinearLayout llSchemeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeInfo == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      AppCompatTextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_folio_error;
      AppCompatTextView tvFolioError = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioError == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      AppCompatTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_value;
      AppCompatTextView tvMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileValue == null) {
        break missingId;
      }

      id = R.id.tv_send_otp;
      AppCompatTextView tvSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOtp == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.v_email_divider;
      View vEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEmailDivider == null) {
        break missingId;
      }

      id = R.id.v_mobile_divider;
      View vMobileDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMobileDivider == null) {
        break missingId;
      }

      id = R.id.v_scheme_info;
      View vSchemeInfo = ViewBindings.findChildViewById(rootView, id);
      if (vSchemeInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; casting the root again for rootView yields
      // the same object as clInvestmentBasket.
      return new IncludeOtpVerificationBinding((ConstraintLayout) rootView, clInvestmentBasket,
          clOtpVerify, ivClose, llSchemeInfo, tvEmail, tvEmailValue, tvFolioError, tvMobile,
          tvMobileValue, tvSendOtp, tvVerify, vEmailDivider, vMobileDivider, vSchemeInfo);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns that
    // number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception also propagates out of inflate, so a layout mismatch
    // surfaces when binding rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
