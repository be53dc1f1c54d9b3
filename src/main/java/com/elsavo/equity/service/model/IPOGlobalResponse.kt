/*
 * Extends MFNetworkResponse with an IPOResponse payload for kotlinx.serialization.
 */
package com.elsavo.equity.service.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class IPOGlobalResponse : MFNetworkResponse() {

    var data: IPOResponse? = null
}
