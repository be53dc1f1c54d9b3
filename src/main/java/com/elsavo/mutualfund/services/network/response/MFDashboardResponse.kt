/*
 * Models a dashboard reply as an MFNetworkResponse whose payload is read from the JSON "data" key.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFDashboard
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class MFDashboardResponse: MFNetworkResponse() {

    /**
     * Defaults to null, so callers must handle an absent payload.
     */
    @SerializedName("data")
    var data: MFDashboard? = null
}
