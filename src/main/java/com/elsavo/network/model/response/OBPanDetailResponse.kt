/*
 * Serializable response extending MFNetworkResponse with a PAN detail payload; data stays null
 * unless decoding sets it.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBPanDetailResponse : MFNetworkResponse() {
    var data: OBPanDetail? = null
        private set
}
