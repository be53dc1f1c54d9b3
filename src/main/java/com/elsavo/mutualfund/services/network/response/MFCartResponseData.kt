/*
 * Carries the cart id, addedOn text and result flag, all non-null without defaults.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MFCartResponseData(
    val cartId: String,
    val addedOn: String,
    val result: Boolean
)
