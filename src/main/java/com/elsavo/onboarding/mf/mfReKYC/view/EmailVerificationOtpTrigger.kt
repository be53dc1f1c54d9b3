/*
 * Collects the view model's triggerOTP flow with an EmailVerificationCollector, which updates the
 * given progress, error and OTP states and calls redirection as events arrive. The call suspends
 * until that flow completes.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel
import com.elsavo.onboarding.state.TextFieldStateNew

internal suspend fun MFReKYCEmailVerificationViewModel.collectTriggerOtp(
    centralizedError: MutableState<String?>,
    showProgress: MutableState<Boolean>,
    otpResponse: MutableState<MFOtp?>,
    redirection: (String, Boolean, String?, String?, String) -> Unit,
    emailState: MutableState<TextFieldStateNew>
) {
    triggerOTP.collect(
        EmailVerificationCollector(
            centralizedError,
            showProgress,
            otpResponse,
            redirection,
            emailState
        )
    )
}
