/*
 * Models whether a bank mandate needs authorization as two objects tied to the wire strings
 * required and not_required. The companion invoke maps those strings back to the objects for the
 * matching serializer.
 */
package com.elsavo.bankdetails.data.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = BankMandateAuthorizationKotlinXSerializer::class)
sealed class BankMandateAuthorization(val value: String) {
    data object Required : BankMandateAuthorization(REQUIRED)
    data object NotRequired : BankMandateAuthorization(NOT_REQUIRED)

    companion object {
        private const val REQUIRED = "required"
        private const val NOT_REQUIRED = "not_required"

        /**
         * Only exact lowercase matches succeed; any other text, including an empty string, throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): BankMandateAuthorization {
            return when (value) {
                REQUIRED -> Required
                NOT_REQUIRED -> NotRequired
                else -> throw IllegalArgumentException("Bank Mandate Authorization type is not valid")
            }
        }

    }
}
