package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/*
 * Represents the SIP Frequency message key.
 *
 * @property MONTHLY The `monthly` frequency which represents SIP.
 * @property MONTH The `m` frequency which represents SIP.
 */
@Serializable(with = MFSIPFrequencyKotlinXSerializer::class)
sealed class MFSIPFrequency(val value: String) : Parcelable {
    
    @Parcelize
    object Month : MFSIPFrequency(MONTH)

    @Parcelize
    object Monthly : MFSIPFrequency(MONTHLY)

    companion object {
        const val MONTHLY = "monthly"
        const val MONTH = "m"

        // Any value other than "monthly" falls back to Month.
        operator fun invoke(value: String): MFSIPFrequency {
            // Matching is exact and case-sensitive, so "Monthly" or an empty string also yields
            // Month, while each object's own value parses back to itself.
            return when (value) {
                MONTHLY  -> Monthly
                else -> Month
            }
        }
    }
}
