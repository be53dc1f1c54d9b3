package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Network response class for portfolio performance detail data.
 *
 * @property data The data of the response.
 */
@Serializable
class PortfolioPerformanceDetailResponse : MFNetworkResponse() {
    /**
     * Null when the payload omits data; only deserialization assigns it.
     */
    var data: PortfolioPerformanceDetail? = null
        private set
}
