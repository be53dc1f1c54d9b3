/*
 * Holds a decoded response of seven optional strings; every field defaults to null, so absent keys
 * still decode without error.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TorvenorInitate(
    val investorId: String? = null,
    val initiateUrl: String? = null,
    val returnUrl: String? = null,
    val kid: String? = null,
    val token: String? = null,
    val email: String? = null,
    val workflow: String? = null
)
