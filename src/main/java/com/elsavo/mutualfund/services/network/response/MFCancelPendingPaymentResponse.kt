/*
 * Response model for cancelling a pending payment; it extends the base network response with a
 * nullable payload that Gson maps from the JSON key data.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCancelPendingPaymentResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
