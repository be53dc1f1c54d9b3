/*
 * Models the two address kinds as singletons. Each carries a lowercase wire value used by
 * OBAddressTypeKotlinXSerializer and a separate human-readable label.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBAddressTypeKotlinXSerializer::class)
sealed class OBAddressType(val value: String, val displayValue: String) {

    companion object {
        private const val COMMUNICATION = "communication"
        private const val PERMANENT = "permanent"

        private const val COMMUNICATION_DISPLAY_VALUE = "Communication Address"
        private const val PERMANENT_DISPLAY_VALUE = "Permanent Address"

        /**
         * Matches lowercase strings only: "permanent" yields Permanent, but "Permanent" throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String) = when (value) {
            COMMUNICATION -> Communication
            PERMANENT -> Permanent
            else -> throw IllegalArgumentException("OBAddressType is not valid")
        }
    }

    object Communication : OBAddressType(
        value = COMMUNICATION,
        displayValue = COMMUNICATION_DISPLAY_VALUE
    )

    object Permanent : OBAddressType(
        value = PERMANENT,
        displayValue = PERMANENT_DISPLAY_VALUE
    )
}
