/*
 * Renders mobile OTP verification: it gets the OTP and form view models from Hilt, gives the OTP
 * model the reference id and starts its timer, then draws OTPVerificationUI with the mobile OTP
 * type.
 */
package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel
import com.elsavo.onboarding.mf.welcome.OTPVerificationUI

@Composable
fun OBMobileOTPVerificationScreen(
        isChangeAllowed: Boolean,
        referenceId: String,
        message: String,
        screenTitle: String,
        navController: NavController,
) {
    val otpViewModel = hiltViewModel<OTPVerificationViewModel>()
    val formViewModel = hiltViewModel<FormViewModel>()

    // Keyed on Unit, so a referenceId that changes on recomposition is not applied again.
    LaunchedEffect(Unit) {
        otpViewModel.apply {
            this.referenceId = referenceId
            startTimer()
        }
    }

    // REKYC mode comes from the form view model.
    OTPVerificationUI(false, screenTitle, otpViewModel, formViewModel, FIOtpType.Mobile, isChangeAllowed, message, navController, formViewModel.isMFREKYCFlow())
}
