/*
 * Deserialized portfolio summary reply; data stays null unless the payload supplies it.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class ECASPortfolioSummaryResponse : MFNetworkResponse() {
    var data: PortfolioECASSummary? = null
        private set
}
