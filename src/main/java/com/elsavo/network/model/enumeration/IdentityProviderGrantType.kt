/*
 * Models the two allowed grant types as singleton objects, each carrying its wire string, and
 * routes serialization through IdentityProviderGrantTypeSerializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = IdentityProviderGrantTypeSerializer::class)
sealed class IdentityProviderGrantType(val value: String) {
    object AuthorizationCode : IdentityProviderGrantType(AUTHORIZATION_CODE)
    object JwtBearer : IdentityProviderGrantType(JWT_BEARER)

    companion object {
        private const val AUTHORIZATION_CODE = "authorization_code"
        private const val JWT_BEARER = "jwt_bearer"

        /**
         * Maps a wire string back to its object by exact match, so any other string, such as
         * "Authorization_Code", throws IllegalArgumentException.
         */
        operator fun invoke(value: String): IdentityProviderGrantType = when (value) {
            AUTHORIZATION_CODE -> AuthorizationCode
            JWT_BEARER -> JwtBearer
            else -> throw IllegalArgumentException("Invalid IdentityProviderGrantType: $value")
        }
    }
}
