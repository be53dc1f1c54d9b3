/*
 * Network response carrying one portfolio in a mutable data field, which stays null until
 * assigned.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class MFPortfolioResponse : MFNetworkResponse() {
    var data: MFPortfolioModel? = null
}
