/*
 * Models the KYC detail update reply: the shared MFNetworkResponse fields plus an optional
 * payload.
 */
package com.elsavo.network.model.response

import androidx.annotation.Keep
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Keep
@Serializable
class OBInvestorKYCDetailUpdateResponse : MFNetworkResponse() {
    /**
     * Defaults to null, so a reply without this key still deserializes.
     */
    var data: OBSimpleResponseModel?=null
}
