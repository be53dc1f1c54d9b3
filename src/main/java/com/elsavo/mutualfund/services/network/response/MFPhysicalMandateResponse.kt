/*
 * Extends the base network response with an optional mandate payload read from the "data" field.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFMandate
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFPhysicalMandateResponse : MFNetworkResponse() {
    /**
     * Stays null when the response has no data.
     */
    @SerializedName("data")
    var data: MFMandate? = null
}
