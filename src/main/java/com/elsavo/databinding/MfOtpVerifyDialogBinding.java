/*
 * Binds the mf_otp_verify_dialog layout, rooted at a ScrollView, to typed fields: an OTP PinView,
 * several text lines, a close icon, a tick button, a success panel, two divider views and a nested
 * loading-indicator binding. inflate builds the tree and hands it to bind, and bind on its own can
 * wrap a tree inflated elsewhere. bind walks the required ids in field order, stops at the first
 * one that is absent and throws with that id's resource name, so a returned object has all
 * eighteen public fields filled. The fields are final, and the object holds only these references.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.common.PinView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MfOtpVerifyDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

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
    public final Group redemptionVerify;

    @NonNull
    public final ScrollView scrollview;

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
    public final AppCompatTextView tvTitleText;

    @NonNull
    public final AppCompatTextView tvTwoStep;

    @NonNull
    public final AppCompatTextView verifyBtn;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewline;

    private MfOtpVerifyDialogBinding(@NonNull ScrollView rootView,
            @NonNull FrameLayout bottomSheet, @NonNull ConstraintLayout clSuccessDialog,
            @NonNull AppCompatImageView close, @NonNull FloatingActionButton floatingTickIcon,
            @NonNull IncludeViewLoadingIndicatorBinding ilLoader, @NonNull PinView otpView,
            @NonNull Group redemptionVerify, @NonNull ScrollView scrollview,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvEnterOtp,
            @NonNull AppCompatTextView tvOtpExpire, @NonNull AppCompatTextView tvOtpRetry,
            @NonNull AppCompatTextView tvResend, @NonNull AppCompatTextView tvTitleText,
            @NonNull AppCompatTextView tvTwoStep, @NonNull AppCompatTextView verifyBtn,
            @NonNull View viewLine, @NonNull View viewline) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.clSuccessDialog = clSuccessDialog;
        this.close = close;
        this.floatingTickIcon = floatingTickIcon;
        this.ilLoader = ilLoader;
        this.otpView = otpView;
        this.redemptionVerify = redemptionVerify;
        this.scrollview = scrollview;
        this.tvDesc = tvDesc;
        this.tvEnterOtp = tvEnterOtp;
        this.tvOtpExpire = tvOtpExpire;
        this.tvOtpRetry = tvOtpRetry;
        this.tvResend = tvResend;
        this.tvTitleText = tvTitleText;
        this.tvTwoStep = tvTwoStep;
        this.verifyBtn = verifyBtn;
        this.viewLine = viewLine;
        this.viewline = viewline;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MfOtpVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so root is the dialog's ScrollView, not parent.
        // A null parent is allowed only when attachToParent is false; otherwise addView throws.
        View root = inflater.inflate(R.layout.mf_otp_verify_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MfOtpVerifyDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single failure path: every missing view breaks out to the code
        // after the block, and id tells that code which lookup failed.
        missingId: {
            id = R.id.bottomSheet;
            FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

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

            id = R.id.floating_tick_icon;
            FloatingActionButton floatingTickIcon = ViewBindings.findChildViewById(rootView, id);
            if (floatingTickIcon == null) {
                break missingId;
            }

            id = R.id.il_loader;
            // Kept as a plain View because this class only checks that the include exists. Its
            // inner views are checked by the nested binding's own bind, which runs only after the
            // include has been found.
            View ilLoader = ViewBindings.findChildViewById(rootView, id);
            if (ilLoader == null) {
                break missingId;
            }
            // Whatever this nested bind throws passes straight out of this method, because the
            // block catches nothing.
            IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

            id = R.id.otpView;
            PinView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.redemption_verify;
            Group redemptionVerify = ViewBindings.findChildViewById(rootView, id);
            if (redemptionVerify == null) {
                break missingId;
            }

            // Cast instead of searched, because the root is not among the children that
            // findChildViewById scans. A layout whose root is not a ScrollView fails here with a
            // ClassCastException.
            ScrollView scrollview = (ScrollView) rootView;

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

            id = R.id.tv_title_text;
            AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleText == null) {
                break missingId;
            }

            id = R.id.tv_two_step;
            AppCompatTextView tvTwoStep = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoStep == null) {
                break missingId;
            }

            id = R.id.verify_btn;
            AppCompatTextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
            if (verifyBtn == null) {
                break missingId;
            }

            // The last two lookups differ only in case (viewLine, then viewline). If both are
            // missing, the error names viewLine, because it is checked first.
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

            // rootView is passed twice, as the root and as scrollview, so getRoot() and the
            // scrollview field always match.
            return new MfOtpVerifyDialogBinding((ScrollView) rootView, bottomSheet, clSuccessDialog,
                    close, floatingTickIcon, binding_ilLoader, otpView, redemptionVerify, scrollview,
                    tvDesc, tvEnterOtp, tvOtpExpire, tvOtpRetry, tvResend, tvTitleText, tvTwoStep,
                    verifyBtn, viewLine, viewline);
        }
        // Builds the message from the last id set. If tv_resend is absent, for example, the text
        // ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
