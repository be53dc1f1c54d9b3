/*
 * Models the fixed set of time windows, each keeping a lowercase wire string in value.
 * DurationKotlinXSerializer writes that string and turns it back into an object through the
 * companion's invoke. Every object is parcelable for Android bundles.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(DurationKotlinXSerializer::class)
sealed class Duration(val value: String) : Parcelable {
    @Parcelize
    object Current : Duration(CURRENT)

    @Parcelize
    object OneMonth : Duration(ONE_MONTH)

    @Parcelize
    object ThreeMonth : Duration(THREE_MONTH)

    @Parcelize
    object SixMonth : Duration(SIX_MONTH)

    @Parcelize
    object OneYear : Duration(ONE_YEAR)

    @Parcelize
    object ThreeYear : Duration(THREE_YEAR)

    companion object {
        const val CURRENT = "current"
        const val ONE_MONTH = "one_month"
        const val THREE_MONTH = "three_month"
        const val SIX_MONTH = "six_month"
        const val ONE_YEAR = "one_year"
        const val THREE_YEAR = "three_year"

        // Unknown values fall back to OneMonth.
        operator fun invoke(value: String): Duration {
            // For example, "three_year" gives ThreeYear, while "3y" lands in OneMonth, so decoding
            // never throws for an unexpected string.
            return when (value) {
                CURRENT -> Current
                ONE_MONTH -> OneMonth
                THREE_MONTH -> ThreeMonth
                SIX_MONTH -> SixMonth
                ONE_YEAR -> OneYear
                THREE_YEAR -> ThreeYear
                else -> OneMonth
            }
        }
    }
}
