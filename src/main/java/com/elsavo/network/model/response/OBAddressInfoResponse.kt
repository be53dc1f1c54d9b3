/*
 * Extends MFNetworkResponse with a mutable data payload that stays null unless the incoming JSON
 * supplies it.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBAddressInfoResponse : MFNetworkResponse() {
    var data: OBAddressInfoResponseData? = null
}
