/*
 * Response body for the portfolio view, whose data list stays empty when the payload leaves the
 * field out.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class MFPortfolioViewGlobalResponse : MFNetworkResponse() {
    val data: List<MFPortfolioDashboardSummaryInfo> = emptyList()
}
