/*
 * Limits an auth type to two singletons, otp or password, and serializes it as that plain string.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The custom serializer makes the type encode as a bare string.
 */
@Serializable(with = AllowedAuthTypeKotlinXSerializer::class)
sealed class AllowedAuthType(val value: String) {
    companion object {
        /**
         * Matching is exact and case-sensitive, and any other string throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): AllowedAuthType =
            when (value) {
                Password.value -> Password
                Otp.value -> Otp
                else -> throw IllegalArgumentException("AllowedAuthType type is not valid")
            }

        private const val OTP = "otp"
        private const val PASSWORD = "password"
    }

    object Otp : AllowedAuthType(OTP)
    object Password : AllowedAuthType(PASSWORD)
}
