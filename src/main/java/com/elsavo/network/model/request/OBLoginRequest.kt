/*
 * Login request body with two flows, chosen by grantType: email and password, or a refresh token.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FIGrantType
import com.elsavo.network.model.enumeration.FIGrantTypeKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OBLoginRequest(
    val emailId: String,
    val password: String,

    @Serializable(with = FIGrantTypeKotlinXSerializer::class)
    val grantType: FIGrantType,
    val refreshToken: String? = null,
) {
    /**
     * Credentials login sets grantType to Credentials and leaves refreshToken null.
     */
    constructor(
        emailId: String,
        password: String,
    ) : this(
        emailId = emailId,
        password = password,
        grantType = FIGrantType.Credentials,
    )

    /**
     * Refresh-token login fills email and password with empty strings, because those fields cannot
     * be null, and sets grantType to RefreshToken.
     */
    constructor(
        refreshToken: String,
    ) : this(
        emailId = "",
        password = "",
        grantType = FIGrantType.RefreshToken,
        refreshToken = refreshToken
    )
}
