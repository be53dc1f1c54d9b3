/*
 * Holds a bare status reply with an optional code and description and a result flag that defaults
 * to false.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MFSimpleGlobalResponse(
    val code: Int? = null,
    val result: Boolean = false,
    val description: String? = null,
)
