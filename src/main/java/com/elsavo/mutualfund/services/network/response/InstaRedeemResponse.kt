/*
 * Response model wrapping a nullable InstaRedeemVerify payload, keyed as "data" for both Gson and
 * kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class InstaRedeemResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: InstaRedeemVerify? = null
}
