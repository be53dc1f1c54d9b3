/*
 * Holds one scheme's performance figures within a category, as read from serialized data,
 * including its nested returns plots.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode: ratings falls back to 0, and all the
 * others fall back to null.
 */
@Serializable
data class CategoryPerformanceDetails(
    val schemeName: String? = null,
    val schemeCode: String? = null,
    val amcCode: String? = null,
    val ratings: Int? = 0,
    val currentValue: Double? = null,
    val allocationPercentage: Double? = null,
    val xirr: String? = null,
    val since: String? = null,
    val returns: ReturnsPlots? = null,
    val benchmark: String? = null
)
