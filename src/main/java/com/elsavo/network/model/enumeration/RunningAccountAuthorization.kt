/*
 * Maps the strings "month" and "quarter" to two singleton cases, serialized as that string, and
 * gives each a display description.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = RunningAccountAuthorizationSerializer::class)
sealed class RunningAccountAuthorization(val value: String) {
    data object Month : RunningAccountAuthorization(MONTH)
    data object Quarter : RunningAccountAuthorization(QUARTER)

    companion object {

        /**
         * Only an exact match is accepted; any other string, including one in a different case,
         * throws IllegalArgumentException.
         */
        operator fun invoke(value:String) = when(value) {
            QUARTER -> Quarter
            MONTH -> Month
            else -> throw IllegalArgumentException("Not valid RunningAccountAuthorization type")
        }
        /**
         * Takes the raw string, not an instance; an unknown string yields an empty description
         * instead of throwing.
         */
        fun getDescription(report:String):String {
            return when(report){
                QUARTER -> "Once in a Quarter"
                MONTH -> "Once in a month"
                else -> ""
            }
        }

        const val QUARTER = "quarter"
        const val MONTH = "month"
    }
}
