/*
 * Adds a nullable pending-payment payload, read from "data", to the inherited code, success,
 * errors and desc fields.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFPendingPaymentResponse : MFNetworkResponse() {

    /**
     * Stays null when the response has no "data" field.
     */
    @SerializedName("data")
    var data: MFAllPendingPaymentScheme? = null

}
