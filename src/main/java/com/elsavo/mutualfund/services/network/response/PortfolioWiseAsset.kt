/*
 * Describes one portfolio's asset summary decoded with kotlinx.serialization; the defaults let
 * absent JSON keys become null or an empty allocation list.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Holdings and xirr are typed as strings, unlike the other numeric amount fields.
 */
@Serializable
data class PortfolioWiseAsset(
    val portfolioName: String? = null,
    val portfolioId: String? = null,
    val portfolioType: String? = null,
    val allocations: List<PortfolioAllocation> = emptyList(),
    val current: Double? = null,
    val invested: Double? = null,
    val profit :Double? = null,
    val holdings :String? = null,
    val absoluteReturn: Double? = null,
    val xirr :String? = null
)
