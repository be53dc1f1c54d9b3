package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * Data class representing a token received from the server.
 *
 * @property accessToken The access token used for authenticated requests.
 * @property refreshToken The refresh token used to obtain a new access token.
 * @property jti The JSON Web Token Identifier, a unique identifier for the token.
 */
@Serializable
data class FIToken(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val jti: String? = null
)
