/*
 * Deserializes an investor-contacts reply by extending MFNetworkResponse with a contact list.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class MFInvestorContactResponse : MFNetworkResponse() {
    /**
     * Stays empty when the payload omits the data key.
     */
    val data: List<MFInvestorContact> = emptyList()
}
