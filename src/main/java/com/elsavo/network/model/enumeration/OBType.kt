/*
 * A closed set of three OB types keyed by lowercase strings. invoke maps a string to its
 * singleton, value maps back, and OBTypeKotlinXSerializer uses that pair as its wire format.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBTypeKotlinXSerializer::class)
sealed class OBType(val value: String) {
    object Primary : OBType(PRIMARY)
    object Secondary : OBType(SECONDARY)
    object Others : OBType(OTHERS)
    companion object {
        /**
         * The match is case-sensitive, so "Primary" throws.
         */
        operator fun invoke(value: String) =
            when (value) {
                PRIMARY -> Primary
                SECONDARY -> Secondary
                OTHERS -> Others
                else -> throw IllegalArgumentException("OB type is not valid")
            }

        private const val PRIMARY = "primary"
        private const val SECONDARY = "secondary"
        private const val OTHERS = "others"
    }
}
