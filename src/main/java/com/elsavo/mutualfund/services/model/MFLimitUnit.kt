/*
 * Represents a limit's time unit as one of three parcelable singletons, each holding the lowercase
 * code used in serialized form; the companion's invoke turns a code back into its singleton.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFLimitUnitKotlinXSerializer::class)
sealed class MFLimitUnit(val value: String) : Parcelable {

    companion object {
        const val DAY = "day"
        const val WEEK = "week"
        const val MONTH = "month"
        /**
         * Case-sensitive match: "Day" or any other string throws a plain Exception.
         */
        operator fun invoke(value: String): MFLimitUnit {
            return when (value) {
                DAY -> Day
                WEEK -> Week
                MONTH -> Month
                else -> throw Exception("not a valid type")
            }
        }
    }

    @Parcelize
    object Day : MFLimitUnit(DAY)

    @Parcelize
    object Month : MFLimitUnit(MONTH)

    @Parcelize
    object Week : MFLimitUnit(WEEK)
}
