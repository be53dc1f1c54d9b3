/*
 * Decodes a portfolio response; absent JSON keys fall back to a null summary or status, or an
 * empty scheme list.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioECASSummary(
    val summary: ECASSummaryData? = null,
    val schemes: List<ECASSchemeData> = emptyList(),
    val ecas: ECASStatusData? = null
)
