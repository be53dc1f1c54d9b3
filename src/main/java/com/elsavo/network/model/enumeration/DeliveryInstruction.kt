/*
 * Maps the two wire strings for a delivery instruction to singleton cases and back; the custom
 * serializer sends every decoded string through the companion's invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(DeliveryInstructionKotlinXSerializer::class)
sealed class DeliveryInstruction(val value: String) {
    companion object {
        private const val NOT_REQUIRED = "not_required"
        private const val REQUIRED = "required"

        /**
         * The match is exact and case-sensitive, so "Required" or an empty string throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): DeliveryInstruction {
            return when (value) {
                REQUIRED -> Required
                NOT_REQUIRED -> NotRequired
                else -> throw IllegalArgumentException("DeliveryInstruction type is not valid")
            }
        }
    }

    data object Required : DeliveryInstruction(REQUIRED)
    data object NotRequired : DeliveryInstruction(NOT_REQUIRED)
}
