/*
 * Serializable holder for an access and refresh token plus optional credential-change flag and
 * identifiers.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * Decoding requires only the two tokens; missing fields take their defaults, false or null.
 */
@Serializable
data class MFAuthLogin(
    val accessToken: String,
    val refreshToken: String,
    val enforceChangeCredentials : Boolean? = false,
    val jti: String? = null,
    val uuid: String? = null
)
