/*
 * Serializable credit-rating allocation row: percentages are kept as strings, current value as a
 * number, and each field defaults to null when absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CreditQualityAllocation(
    val creditRating: String? = null,
    val percentageOfPortfolio: String? = null,
    val percentageOfDebt: String? = null,
    val currentValue: Double? = null
)
