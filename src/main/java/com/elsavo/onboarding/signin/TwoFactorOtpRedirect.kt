/*
 * Opens the email OTP screen for two-factor verification. It disables the lock screen and marks
 * the session as a Google sign-in, then builds a verifyOtpEmail route whose query parameters come
 * from the profile, the OTP response and the UserExists data.
 */
package com.elsavo.onboarding.signin

import android.net.Uri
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
        viewModel.enableLockScreen(false)
        // With changeAllowed false, the query carries changeAllowed=false, and screenTitle is the
        // TwoFactorAuthVerification value as it stands.
        viewModel.setGoogleSignIn()
        // changeAllowed is written into the query as true or false, and the email, reference id
        // and message are URI-encoded.
        navController.navigate(
            route =
            "verifyOtpEmail?email=" + Uri.encode(emailRes.emailId) +
                    "&changeAllowed=" + emailExistsData.changeAllowed +
                    "&referenceId=" + Uri.encode(otpRes.otpReferenceId) +
                    "&message=" + Uri.encode(otpRes.message) +
                    "&screenTitle=" + OTPScreenName.TwoFactorAuthVerification.value,
            builder = Redirect2FANavOptions
        )
    }
}
