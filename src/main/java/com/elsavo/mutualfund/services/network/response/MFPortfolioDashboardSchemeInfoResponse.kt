/*
 * Maps a network response's JSON "data" array to a list of portfolio scheme info entries.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MFPortfolioDashboardSchemeInfoResponse : MFNetworkResponse() {
    /**
     * An absent "data" key leaves an empty list, not null.
     */
    @SerialName("data")
    val data: List<MFPortfolioSchemeInfo> = emptyList()
}
