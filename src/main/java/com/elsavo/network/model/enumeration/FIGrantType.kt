/*
 * Two-valued type carried as "credentials" or "refresh_token". Each singleton keeps its string in
 * value, and invoke maps a string back to its singleton. FIGrantTypeKotlinXSerializer uses both
 * directions.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIGrantTypeKotlinXSerializer::class)
sealed class FIGrantType(val value: String) {
    object Credentials : FIGrantType(CREDENTIALS)
    object RefreshToken : FIGrantType(REFRESH_TOKEN)

    companion object {
        private const val CREDENTIALS: String = "credentials"
        private const val REFRESH_TOKEN: String = "refresh_token"

        /**
         * The match is exact, so "Refresh_Token" or any other string throws
         * IllegalArgumentException, with no null fallback.
         */
        operator fun invoke(value: String): FIGrantType {
            return when (value) {
                CREDENTIALS -> Credentials
                REFRESH_TOKEN -> RefreshToken
                else -> {
                    throw IllegalArgumentException("FIGrantType type is not valid")
                }
            }
        }
    }
}
