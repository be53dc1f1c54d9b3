/*
 * Handles a resend-OTP tap. It always clears the error first. Once enough of the countdown has
 * passed, it also asks the view model to resend, logs a click event for the current screen, stops
 * the timer, clears the OTP input and resets the shared height. The height reset writes 0f to
 * componentHeight and then snaps animatable through SnapComponentHeight, so the value jumps to
 * zero instead of animating.
 */
package com.elsavo.onboarding.mf.welcome

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.CountDownModel
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.network.model.request.FIResendOTPReq
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda class to handle resend OTP action.
 */
class ResendOtpAction(
    private val countDownModel: CountDownModel,
    private val fiOtpType: FIOtpType,
    private val viewModel: OTPVerificationViewModel,
    private val context: Context,
    private val topBarTitle: String,
    private val onOtpTextChange: (String, Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val otpError: MutableState<String>,
    private val componentHeight: MutableFloatState,
    private val animatable: Animatable<Float, AnimationVector1D>
) : () -> Unit {
    override fun invoke() {
        otpError.value = ""
        // This branch runs only when the elapsed time, timerDuration minus durationRemaining, is
        // more than 60. For example, with timerDuration 120, a resend happens only once
        // durationRemaining drops below 60. At exactly 60, the tap only clears the error.
        if (countDownModel.timerDuration - 60 > countDownModel.durationRemaining) {
            // Any OTP type other than Mobile is resent as an email OTP.
            val isEmail = fiOtpType != FIOtpType.Mobile
            viewModel.resendCommonOTP(
                isEmail,
                FIResendOTPReq(viewModel.referenceId),
                AnalyticsManager.getInstance(context)?.cleverTapID
            )
            // A title that matches none of the three screen names logs no event, but the resend
            // and reset still go ahead.
            when (topBarTitle) {
                OTPScreenName.EmailVerification.value -> MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.ButtonClickedEvent(
                        buttonText = "Resent_otp",
                        buttonName = "email_resend_otp",
                        pageName = "email_verify_landing"
                    )
                )

                OTPScreenName.MobileVerification.value -> MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.ButtonClickedEvent(
                        buttonText = "Resent_otp",
                        buttonName = "mobile_resend_otp",
                        pageName = "mobile_verify_landing"
                    )
                )

                OTPScreenName.OTPVerification.value -> MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.ButtonClickedEvent(
                        buttonText = "Resent_otp",
                        buttonName = "restart_resend_otp",
                        pageName = "restart_onboarding"
                    )
                )
            }
            viewModel.stopTimer()
            onOtpTextChange.invoke("", false)
            // Zero is written before the launch so that the snap inside the coroutine reads 0f as
            // its target.
            componentHeight.floatValue = 0f
            scope.launch {
                SnapComponentHeight()(animatable, componentHeight)
            }
        }
    }
}
