/*
 * Holds a portfolio performance summary decoded from the response's "data" JSON field.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PortfolioPerformanceSummaryResponse : MFNetworkResponse() {
    @SerialName("data")
    var data: PortfolioPerformanceSummary? = null
        /**
         * Read-only outside the class; stays null when the JSON omits "data".
         */
        private set
}
