/*
 * Models the four OTP delivery choices as parcelable singletons, each carrying its wire string.
 * The companion's invoke maps a string back to its singleton, and FIOtpTypeKotlinXSerializer uses
 * both directions.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = FIOtpTypeKotlinXSerializer::class)
sealed class FIOtpType private constructor(
    val value: String,
) : Parcelable {


    @Serializable
    companion object {

        /**
         * Matching is exact and case-sensitive: "Mobile" or an empty string reaches else and
         * throws IllegalArgumentException.
         */
        operator fun invoke(value: String) = when (value) {
            MOBILE -> Mobile
            EMAIL -> Email
            MOBILE_AND_MAIL -> MobileAndEmail
            MOBILE_OR_EMAIL -> MobileOrEmail
            else -> throw IllegalArgumentException("given otp type is not valid argument")
        }

        /**
         * These constants are both what serialize writes and what invoke accepts, so renaming one
         * changes the wire format.
         */
        const val MOBILE = "mobile"
        const val EMAIL = "email"
        const val MOBILE_AND_MAIL = "mobile_and_email"
        const val MOBILE_OR_EMAIL = "mobile_or_email"

    }

    @Parcelize
    object Mobile : FIOtpType(MOBILE)

    @Parcelize
    object Email : FIOtpType(EMAIL)

    @Parcelize
    object MobileAndEmail : FIOtpType(MOBILE_AND_MAIL)

    @Parcelize
    object MobileOrEmail : FIOtpType(MOBILE_OR_EMAIL)

}
