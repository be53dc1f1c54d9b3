/*
 * Models how often a plan runs as a sealed set of Parcelable singleton objects, each holding its
 * wire string. The companion's invoke maps a string back to an object, and the Gson adapters and
 * the kotlinx serializer all go through it.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFPowerSTPFrequencyKotlinXSerializer::class)
sealed class MFPowerSTPFrequency(val value: String): Parcelable {

    @Parcelize
    object Monthly : MFPowerSTPFrequency(MONTHLY)

    @Parcelize
    object HalfYearly : MFPowerSTPFrequency(HALF_YEARLY)

    @Parcelize
    object Yearly : MFPowerSTPFrequency(YEARLY)

    companion object {
        const val MONTHLY = "monthly"
        const val HALF_YEARLY = "half-yearly"
        const val YEARLY = "yearly"

        // Unknown values fall back to HalfYearly.
        operator fun invoke(value: String): MFPowerSTPFrequency {
            return when (value) {
                // Only the exact strings "monthly" and "yearly" pick their own objects; "Monthly"
                // or "half_yearly" both land on HalfYearly.
                MONTHLY -> Monthly
                YEARLY -> Yearly
                else -> HalfYearly
            }
        }
    }
}
