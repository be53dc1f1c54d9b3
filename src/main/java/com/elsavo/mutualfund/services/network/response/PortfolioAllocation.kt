/*
 * Holds one asset type's allocation figures decoded from JSON, with a list of nested SubTypes
 * entries.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to null or, for subTypes, an empty list
 * instead of failing.
 */
@Serializable
data class PortfolioAllocation(
    val assetType: String? = null,
    val current: Double? = null,
    val invested: Double? = null,
    val profit: Double? = null,
    val holdings: String? = null,
    val absoluteReturn: Double? = null,
    val xirr: String? = null,
    val subTypes: List<SubTypes> = emptyList()
)
