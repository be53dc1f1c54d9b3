/*
 * Models a schedule frequency as one of three parcelable singletons, each holding its lowercase
 * string, with a custom serializer and a companion that turns a string back into an object.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFSWPSIPFrequencyKotlinXSerializer::class)
sealed class MFSWPSIPFrequency(val value: String) : Parcelable {
    @Parcelize
    object Monthly : MFSWPSIPFrequency("monthly")

    @Parcelize
    object Daily : MFSWPSIPFrequency("daily")

    @Parcelize
    object Weekly : MFSWPSIPFrequency("weekly")

    companion object {
        operator fun invoke(value: String): MFSWPSIPFrequency {
            // Matching is exact and case-sensitive, so any other input, such as "Weekly" or
            // "fortnightly", falls back to Monthly instead of throwing.
            return when (value) {
                "daily" -> MFSWPSIPFrequency.Daily
                "weekly" -> MFSWPSIPFrequency.Weekly
                "monthly" -> MFSWPSIPFrequency.Monthly
                else -> MFSWPSIPFrequency.Monthly
            }
        }

        const val WEEKLY = "weekly"
        const val DAILY = "daily"
        const val MONTHLY = "monthly"
    }
}
