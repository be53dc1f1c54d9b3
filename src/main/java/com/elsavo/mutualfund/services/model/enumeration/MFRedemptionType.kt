/*
 * Models the redemption mode as a parcelable sealed class of three singleton cases, each carrying
 * a wire string and serialized through MFRedemptionTypeKotlinXSerializer. Parsing goes through the
 * companion invoke, which maps only "regular" to Regular and every other string, including
 * "redemption", to InstaRedemption.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * sealed class to specify MFRedemptionType
 * **/
@Suppress("JsonStandardCompat")
@Serializable(MFRedemptionTypeKotlinXSerializer::class)
sealed class MFRedemptionType(val value: String) : Parcelable {

    /**
     * Holds "redemption" for every case, whatever value the case carries.
     */
    val type: String = REDEMPTION

    @Parcelize
    object Regular : MFRedemptionType(REGULAR)
    @Parcelize
    object InstaRedemption : MFRedemptionType(INSTA_REDEMPTION)
    @Parcelize
    object Redemption : MFRedemptionType(REDEMPTION)

    companion object {
        operator fun invoke(value: String): MFRedemptionType =
            when (value) {
                REGULAR -> Regular
                else -> InstaRedemption
            }

        @Suppress("unused")
        const val REGULAR = "regular"
        @Suppress("unused")
        const val INSTA_REDEMPTION = "insta-redemption"
        const val REDEMPTION = "redemption"
    }
}
