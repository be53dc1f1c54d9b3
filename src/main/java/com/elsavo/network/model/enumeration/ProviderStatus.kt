/*
 * Represents a provider as Up or Down, each tied to an uppercase string and serialized as that
 * string by ProviderStatusSerializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProviderStatusSerializer::class)
sealed class ProviderStatus(val value: String) {
    data object Down : ProviderStatus(DOWN)
    data object Up : ProviderStatus(UP)

    companion object {
        private const val DOWN = "DOWN"
        private const val UP = "UP"

        /**
         * Matching is case-sensitive: "UP" gives Up, but "up" throws IllegalArgumentException.
         */
        operator fun invoke(value: String): ProviderStatus {
            return when (value) {
                UP -> Up
                DOWN -> Down
                else -> throw IllegalArgumentException("ProviderStatus type is not valid")
            }
        }

    }
}
