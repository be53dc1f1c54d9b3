/*
 * Models a trigger's unit as two Parcelable singletons. TriggerModeUnitKotlinXSerializer reads and
 * writes it as a bare string, and invoke maps incoming text to one of the singletons.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TriggerModeUnitKotlinXSerializer::class)
sealed class TriggerModeUnit(val value: String) : Parcelable {
    @Parcelize object Amount: TriggerModeUnit(AMOUNT)
    @Parcelize object Percentage: TriggerModeUnit(PERCENTAGE)

    companion object {
        // Unknown values fall back to Amount
        operator fun invoke(value: String): TriggerModeUnit {
            // Matching is exact and case-sensitive, so "Percentage" or "PERCENT" yields Amount.
            return when (value) {
                AMOUNT -> Amount
                PERCENTAGE -> Percentage
                else -> Amount
            }
        }
        /**
         * These strings are exactly what the serializer writes and what invoke matches.
         */
        const val AMOUNT = "amount"
        const val PERCENTAGE = "percentage"
    }
}
