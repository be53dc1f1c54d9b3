package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * E-mail existence request.
 *
 * @property email Email to determine if it exists.
 */

@Serializable
data class FIEMailExistReq(
    val email: String
)
