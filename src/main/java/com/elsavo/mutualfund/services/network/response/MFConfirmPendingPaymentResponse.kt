/*
 * Extends MFNetworkResponse with a single nullable MFSimpleGlobalResponse field, mapped from the
 * JSON key "data" and defaulting to null.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFConfirmPendingPaymentResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
