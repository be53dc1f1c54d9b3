/*
 * Maps four fixed strings to singleton password workflow cases, serialized as the bare string
 * through WorkFlowKotlinXSerializer; the strings are private, so invoke and value are the only
 * conversions.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = WorkFlowKotlinXSerializer::class)
sealed class WorkFlow(val value: String) {
    object ChangePassword : WorkFlow(CHANGE_PASSWORD)
    object SetPassword : WorkFlow(SET_PASSWORD)
    object ForgetPassword : WorkFlow(FORGET_PASSWORD)
    object EnforcePasswordChange : WorkFlow(ENFORCE_PASSWORD_CHANGE)

    companion object {

        /**
         * Only an exact match is accepted; an unknown string throws IllegalArgumentException,
         * which also fails deserialization.
         */
        operator fun invoke(value: String) = when (value) {
            CHANGE_PASSWORD -> ChangePassword
            FORGET_PASSWORD -> ForgetPassword
            ENFORCE_PASSWORD_CHANGE -> EnforcePasswordChange
            SET_PASSWORD -> SetPassword
            else -> throw IllegalArgumentException("WorkFlow is not valid")
        }

        private const val CHANGE_PASSWORD = "change_user_password"
        private const val SET_PASSWORD = "set_user_password"
        private const val FORGET_PASSWORD = "forgot_password"
        private const val ENFORCE_PASSWORD_CHANGE = "enforce_credential_reset"

    }
}
