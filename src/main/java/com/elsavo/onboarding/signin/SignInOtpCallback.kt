/*
 * OTP result callback for sign-in that turns off both the SSO and the general loading flags, then
 * hands the stored profile and the OTP to the 2FA opener.
 */
package com.elsavo.onboarding.signin

import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile

internal class SignInOtpCallback(
    private val viewModel: SocialSignInViewModel,
    private val open2FAScreen: (MFUserProfile, MFOtp) -> Unit,
    private val profileRes: MFUserProfile,
) : (MFOtp) -> Unit {
    override fun invoke(otpRes: MFOtp) {
        viewModel.updateSSOLoading(false)
        viewModel.updateLoading(false)
        open2FAScreen(profileRes, otpRes)
    }
}
