/*
 * Represents the five weekdays as parcelable singletons, each tied to a lowercase string.
 * kotlinx.serialization uses MFDayKotlinXSerializer for this class, and the companion invoke turns
 * a string back into a day.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFDayKotlinXSerializer::class)
sealed class MFDay(
    val value: String
): Parcelable {
    @Parcelize
    object Monday : MFDay(MF_MONDAY)

    @Parcelize
    object Tuesday : MFDay(MF_TUESDAY)

    @Parcelize
    object Wednesday : MFDay(MF_WEDNESDAY)

    @Parcelize
    object Thursday : MFDay(MF_THURSDAY)

    @Parcelize
    object Friday : MFDay(MF_FRIDAY)

    companion object {
        /**
         * Returns null for anything except the five exact lowercase names, so "Monday", "saturday"
         * or "" give null. The serializers handle such input differently and return Friday.
         */
        operator fun invoke(value: String): MFDay? {
            return when (value) {
                MF_MONDAY -> Monday
                MF_TUESDAY -> Tuesday
                MF_WEDNESDAY -> Wednesday
                MF_THURSDAY -> Thursday
                MF_FRIDAY -> Friday
                else -> null
            }
        }

        const val MF_MONDAY = "monday"
        const val MF_TUESDAY = "tuesday"
        const val MF_WEDNESDAY = "wednesday"
        const val MF_THURSDAY = "thursday"
        const val MF_FRIDAY = "friday"
    }
}
