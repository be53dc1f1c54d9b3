/*
 * Deserializable response holding an optional PortfolioEquity, null when none arrives.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class PortfolioEquityResponse : MFNetworkResponse() {
    var data: PortfolioEquity? = null
        private set
}
