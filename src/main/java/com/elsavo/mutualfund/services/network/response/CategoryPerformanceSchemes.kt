/*
 * Serializable model pairing an optional category with its scheme entries; missing keys decode to
 * null or an empty list.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPerformanceSchemes(
    val category : String? = null,
    val schemes: List<CategoryPerformanceDetails> = emptyList(),
)
