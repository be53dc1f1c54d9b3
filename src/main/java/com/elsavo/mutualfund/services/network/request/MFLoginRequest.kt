/*
 * Serializable login body where grantType tells the server whether credentials or a refresh token
 * are being presented.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFLoginRequest(
    val emailId: String,
    val password: String,
    val grantType: String,
    val refreshToken: String
) {
    constructor(emailId: String, password: String) : this(emailId, password, "credentials", "")
    /**
     * In this form, emailId and password are sent as empty strings.
     */
    constructor(refreshToken: String) : this("", "", "refresh_token", refreshToken)
}
