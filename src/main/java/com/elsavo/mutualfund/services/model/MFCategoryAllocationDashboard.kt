/*
 * Serializable record pairing a category with its percentage and total amount; the formatted
 * amount is optional and defaults to null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFCategoryAllocationDashboard(
    val category: String,
    val percentage: Double,
    val totalAmount: Double,
    val totalAmountFormatted: String? = null
)
