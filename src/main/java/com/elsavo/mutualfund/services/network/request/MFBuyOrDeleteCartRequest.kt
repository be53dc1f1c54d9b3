/*
 * Request body holding one cart identifier, serialized by kotlinx.serialization under the key
 * cartId.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFBuyOrDeleteCartRequest(
    val cartId : String
)
