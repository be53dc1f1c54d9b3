package com.elsavo.onboarding.signin

import androidx.navigation.NavController

import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.network.model.response.UserExists

internal class TwoFactorOtpRedirect(
    private val viewModel: SocialSignInViewModel,
    private val navController: NavController,
    private val emailExistsData: UserExists,
) : (MFUserProfile, MFOtp) -> Unit {
    override fun invoke(emailRes: MFUserProfile, otpRes: MFOtp) {
        // The lock screen is disabled and Google sign-in recorded before the OTP screen opens.
        viewModel.enableLockScreen(false)
        viewModel.setGoogleSignIn()
        // changeAllowed is written into the query as true or false, and the other values are
        // joined as they are.
        navController.navigate(
            route =
            "verifyOtpEmail?email=" + emailRes.emailId +
                    "&changeAllowed=" + emailExistsData.changeAllowed +
                    "&referenceId=" + otpRes.otpReferenceId +
                    "&message=" + otpRes.message +
                    "&screenTitle=" + OTPScreenName.TwoFactorAuthVerification.value,
            builder = Redirect2FANavOptions
        )
    }
}
