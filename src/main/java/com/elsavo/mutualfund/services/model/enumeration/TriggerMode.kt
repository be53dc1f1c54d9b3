package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * This describes the possible values of trigger Mode
 *
 * The [TriggerMode] class is a sealed class that extends Parcelable,
 * allowing instances to be passed between Android components.
 * Each subclass represents a valid trigger mode state.
 * */
@Serializable(with = TriggerModeKotlinXSerializer::class)
@Parcelize
sealed class TriggerMode(val value: String): Parcelable {

    @Parcelize object Amount: TriggerMode(AMOUNT)
    @Parcelize object Profit: TriggerMode(PROFIT)


    companion object {
        const val AMOUNT = "amount"
        const val PROFIT = "profit"


        /**
         * An unknown or empty string falls back to Amount instead of throwing. This "amount" is
         * separate from TriggerConditionValueUnit's "amount".
         */
        operator fun invoke(value: String) : TriggerMode {
            return when(value) {
                AMOUNT -> Amount
                PROFIT -> Profit
                else -> Amount
            }
            }

    }


}
