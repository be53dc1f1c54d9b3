/*
 * Turns the server's registration status strings into eight singleton cases and back; each literal
 * appears both in a when branch and in a constructor argument, and the two must match for a decode
 * followed by an encode to round-trip.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(EQRegUserStatusKotlinXSerializer::class)
sealed class EQRegUserStatus(val value: String) {

    companion object {

        /**
         * "under_verification" yields UnderVerification; any other text, including different
         * casing, throws IllegalArgumentException.
         */
        operator fun invoke(value: String) = when (value) {
            "registered" -> Registered
            "yet_to_start" -> YetToStart
            "resubmitted" -> Resubmitted
            "incomplete" -> Incomplete
            "under_verification" -> UnderVerification
            "resubmit" -> Resubmit
            "activated" -> Activated
            "not_enabled" -> NotEnabled
            else -> throw IllegalArgumentException("EQRegUser type is not valid")
        }
    }

    data object Registered : EQRegUserStatus("registered")

    data object YetToStart : EQRegUserStatus("yet_to_start")

    data object Resubmitted : EQRegUserStatus("resubmitted")

    data object Incomplete : EQRegUserStatus("incomplete")

    data object UnderVerification : EQRegUserStatus("under_verification")

    data object Resubmit : EQRegUserStatus("resubmit")

    data object Activated : EQRegUserStatus("activated")

    data object NotEnabled : EQRegUserStatus("not_enabled")
}
