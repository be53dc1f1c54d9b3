/*
 * Serializable request naming a holding profile and whether zero holdings should be included.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class DebtPortfolioAllocationRequest (val holdingProfileId: String, val includeZeroHoldings: Boolean)
