/*
 * Response carrying a decoded debt portfolio summary.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PortfolioDebtResponse : MFNetworkResponse() {
    @SerialName("data")
    var data: DebtPortfolioSummary? = null
        /**
         * Callers can read but not reassign it; it stays null when the "data" key is absent.
         */
        private set
}
