/*
 * Models five frequencies as parcelable singletons with string values. The companion's invoke maps
 * a string back to a case, and both the Gson deserializer and the kotlinx serializer rely on it.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.Serializable

/**
 * Routes kotlinx.serialization through the custom serializer, so a frequency is written as its
 * plain string rather than as a sealed-class object.
 */
@Serializable(with = MFSTPFrequencyKotlinXSerializer::class)
sealed class MFSTPFrequency(val value: String) : Parcelable {

    @Parcelize
    object Daily : MFSTPFrequency(DAILY)

    @Parcelize
    object Weekly : MFSTPFrequency(WEEKLY)

    @Parcelize
    object Monthly : MFSTPFrequency(MONTHLY)

    @Parcelize
    object Yearly : MFSTPFrequency(YEARLY)

    @Parcelize
    object HalfYearly : MFSTPFrequency(HALF_YEARLY)

    companion object {
        const val DAILY = "daily"
        const val WEEKLY = "weekly"
        const val MONTHLY = "monthly"
        const val YEARLY = "yearly"
        /**
         * Hyphenated, so "half_yearly" does not match and becomes Monthly.
         */
        const val HALF_YEARLY = "half-yearly"

        // Unknown values fall back to Monthly
        operator fun invoke(value: String): MFSTPFrequency = when (value) {
            // Matching is exact and case-sensitive: "Daily" falls through to Monthly.
            DAILY -> Daily
            WEEKLY -> Weekly
            MONTHLY -> Monthly
            YEARLY -> Yearly
            HALF_YEARLY -> HalfYearly
            else -> Monthly
        }
    }
}
