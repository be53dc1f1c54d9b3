/*
 * Serializable network response whose nullable data holds the grouped IPO lists and stays null
 * when the payload omits it.
 */
package com.elsavo.equity.service.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class IPOStockDataResponse : MFNetworkResponse() {
    var data: IPOStockListResponse? = null
}
