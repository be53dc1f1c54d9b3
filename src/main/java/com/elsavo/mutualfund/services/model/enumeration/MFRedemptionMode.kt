/*
 * Represents full or partial redemption as two parcelable singletons keyed by lowercase strings,
 * which its serializer writes and reads back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFRedemptionModeKotlinXSerializer::class)
sealed class MFRedemptionMode(val value: String) : Parcelable {
    companion object {
        const val FULL = "full"
        const val PARTIAL = "partial"

        operator fun invoke(value: String): MFRedemptionMode {
            // Only an exact "full" maps to Full; any other string, including "Full", an empty
            // string or an unknown value, yields Partial.
            return when (value) {
                FULL -> Full
                else -> Partial
            }
        }
    }

    @Parcelize
    object Full : MFRedemptionMode(value = FULL)

    @Parcelize
    object Partial : MFRedemptionMode(value = PARTIAL)
}
