/*
 * Serializable allocation entry whose percentage falls back to 0.0 when it is absent from the
 * input.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFPortfolioAllocation(
    val id: String?,
    val name: String?,
    val amount: Double?,
    val count: Double?,
    val percentage: Double = 0.0
)
