/*
 * Two-valued flag sent as "required" or "not_required". Each singleton holds its string in value,
 * and invoke maps a string back to its singleton for EqDeliveryInstructionKotlinXSerializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = EqDeliveryInstructionKotlinXSerializer::class)
sealed class EqDeliveryInstruction(val value: String) {
    data object Required : EqDeliveryInstruction(REQUIRED)
    data object NotRequired : EqDeliveryInstruction(NOT_REQUIRED)


    companion object {
        /**
         * Any other spelling, such as "Required" or "true", throws a plain Exception.
         */
        operator fun invoke(value: String): EqDeliveryInstruction {
            return when (value) {
                REQUIRED -> Required
                NOT_REQUIRED -> NotRequired
                else -> throw Exception("$value is not a valid  type")
            }
        }

        const val REQUIRED = "required"
        const val NOT_REQUIRED = "not_required"
    }
}
