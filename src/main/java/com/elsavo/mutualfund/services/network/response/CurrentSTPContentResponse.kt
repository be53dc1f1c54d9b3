/*
 * Holds the single boolean result carried in a current STP payload.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CurrentSTPContentResponse(
    var result: Boolean
)
