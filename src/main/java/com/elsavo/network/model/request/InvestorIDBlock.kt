/*
 * Wraps an investor ID in a serializable request body.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class InvestorIDBlock(
    val investorId: String
)
