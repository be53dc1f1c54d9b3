/*
 * Holds one investor's summary from a serialized response, with a display form of the name derived
 * from it.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.utils.MFUtils
import kotlinx.serialization.Serializable

@Serializable
data class ECASSummaryData(
    val investorName: String? = null,
    val investedAmount: Double? = 0.0,
    val currentValue: Double? = 0.0,
    val profitOrLoss: String? = null,
    val profitOrLossPercentage: String? = null
) {
    /**
     * Set once at construction from investorName, and null whenever investorName is null.
     */
    val formattedInvestorName: String? = investorName?.let { MFUtils.toCamelCase(it) }
}
