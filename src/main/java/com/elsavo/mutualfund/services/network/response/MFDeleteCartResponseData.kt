/*
 * Kotlinx-serializable record of a cart id, an update time string and a boolean result.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MFDeleteCartResponseData(
    val cartId: String,
    val updatedOn: String,
    val result: Boolean
)
