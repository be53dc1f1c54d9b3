package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * This describes the possible values of Trigger Condition Value Unit
 *
 * The [TriggerConditionValueUnit] class is a sealed class that extends Parcelable,
 * allowing instances to be passed between Android components.
 * Each subclass represents a valid trigger condition value unit state.
 * */
@Serializable(with = TriggerConditionValueUnitKotlinXSerializer::class)
@Parcelize
sealed class TriggerConditionValueUnit(val value: String): Parcelable {

    @Parcelize object IndexValue : TriggerConditionValueUnit(INDEX_VALUE)
    @Parcelize object Amount : TriggerConditionValueUnit(AMOUNT)
    @Parcelize object Percentage : TriggerConditionValueUnit(PERCENTAGE)

    companion object {
        const val INDEX_VALUE = "index_value"
        const val PERCENTAGE = "percentage"
        const val AMOUNT = "amount"



        /**
         * An unknown or empty string falls back to IndexValue instead of throwing, so decoding
         * never fails on this field. Such input re-encodes as "index_value", not as the original
         * text.
         */
        operator fun invoke(value: String) : TriggerConditionValueUnit{
            return when(value) {
                INDEX_VALUE -> IndexValue
                PERCENTAGE -> Percentage
                AMOUNT -> Amount
                else -> IndexValue
            }
        }


    }


}
