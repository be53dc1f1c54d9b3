/*
 * Maps a fixed set of display strings to singleton screen objects and back: each object carries
 * its string in value, and the companion invoke turns a string into the matching object.
 */
package com.elsavo.network.model.enumeration

sealed class OTPScreenName(val value: String) {

    object OTPVerification : OTPScreenName(OTP_VERIFICATION)

    object TwoFactorAuthVerification : OTPScreenName(TWO_FACT_AUTH_VERIFICATION)

    object MobileVerification : OTPScreenName(MOBILE_VERIFICATION)

    object EmailVerification : OTPScreenName(EMAIL_VERIFICATION)

    object MFReKycVerification : OTPScreenName(MF_RE_KYC)

    companion object {
        private const val OTP_VERIFICATION = "OTP Verification"
        private const val EMAIL_VERIFICATION = "Email Verification"
        private const val MF_RE_KYC = "Verify Contact Details"
        private const val TWO_FACT_AUTH_VERIFICATION = "2-Factor Authentication"
        private const val MOBILE_VERIFICATION = "Mobile Verification"

        /**
         * Matching is exact and case-sensitive, so only the five constant strings resolve, e.g.
         * "Mobile Verification" gives MobileVerification; any other text throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): OTPScreenName {
            return when (value) {
                OTP_VERIFICATION -> OTPVerification
                TWO_FACT_AUTH_VERIFICATION -> TwoFactorAuthVerification
                MOBILE_VERIFICATION -> MobileVerification
                EMAIL_VERIFICATION -> EmailVerification
                MF_RE_KYC -> MFReKycVerification

                else -> throw IllegalArgumentException("")
            }
        }
    }
}
