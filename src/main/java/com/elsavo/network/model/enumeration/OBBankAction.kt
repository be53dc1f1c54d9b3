/*
 * Models three actions on a bank entry as singletons carrying snake_case strings. It is serialized
 * through OBBankActionKotlinXSerializer, as the annotation names.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBBankActionKotlinXSerializer::class)
sealed class OBBankAction(val value: String) {

    companion object {
        private const val COMPLETE_VERIFICATION = "complete_verification"
        private const val DELETE = "delete"
        private const val MAKE_AS_PRIMARY = "make_as_primary"

        /**
         * Exact snake_case match: "make_as_primary" yields MakeAsPrimary, but "makeAsPrimary" or
         * any unknown string throws IllegalArgumentException.
         */
        operator fun invoke(value: String) = when (value) {
            DELETE -> Delete
            COMPLETE_VERIFICATION -> CompleteVerification
            MAKE_AS_PRIMARY -> MakeAsPrimary
            else -> throw IllegalArgumentException("Bak Action is not valid")
        }
    }

    object CompleteVerification : OBBankAction(COMPLETE_VERIFICATION)

    object Delete : OBBankAction(DELETE)

    object MakeAsPrimary : OBBankAction(MAKE_AS_PRIMARY)

}
