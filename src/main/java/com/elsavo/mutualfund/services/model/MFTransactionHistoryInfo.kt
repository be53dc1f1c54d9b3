/*
 * Holds mutual fund transaction totals, each a nullable number paired with a preformatted text
 * version.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when any total is missing; nothing here keeps
 * each number consistent with its formatted string.
 */
@Serializable
data class MFTransactionHistoryInfo(
    val totalInvestmentCost: Double? = null,
    val totalInvestmentCostFormatted: String? = null,
    val totalRedemptionAmount: Double? = null,
    val totalRedemptionAmountFormatted: String? = null,
    val totalDividendPayoutAmount: Double? = null,
    val totalDividendPayoutAmountFormatted: String? = null,
    val totalDividendReinvestmentAmount: Double? = null,
    val totalDividendReinvestmentAmountFormatted: String? = null
)
