/*
 * Limits the OTP type to four singleton subclasses, each holding the exact string sent over the
 * network. The companion invoke turns a received string back into its singleton, and the custom
 * serializer uses both directions.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable(with = MFCapitalGainOTPTypeKotlinXSerializer::class)
sealed class MFCapitalGainOTPType(val value: String) {
    companion object {
        const val EMAIL = "email"
        const val MOBILE = "mobile"
        const val MOBILE_AND_EMAIL = "mobile_and_email"
        const val MOBILE_OR_EMAIL = "mobile_or_email"

        /**
         * Matching is exact: "mobile_or_email" gives MobileOrEmail, while "Mobile" throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): MFCapitalGainOTPType {
            return when (value) {
                MOBILE -> Mobile
                EMAIL -> Email
                MOBILE_AND_EMAIL -> MobileAndEmail
                MOBILE_OR_EMAIL -> MobileOrEmail
                else -> throw IllegalArgumentException("OTPType is not valid")
            }
        }
    }

    object Email : MFCapitalGainOTPType(EMAIL)
    object Mobile : MFCapitalGainOTPType(MOBILE)
    object MobileAndEmail : MFCapitalGainOTPType(MOBILE_AND_EMAIL)
    object MobileOrEmail : MFCapitalGainOTPType(MOBILE_OR_EMAIL)
}
