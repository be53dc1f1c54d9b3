/*
 * Carries provider availability entries in an MFNetworkResponse subclass.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class OBServiceAvailabilityResponse: MFNetworkResponse() {
    /**
     * Gson maps JSON key "data" here; the list starts empty.
     */
    @SerializedName("data")
    var data: List<OBServiceAvailability> = listOf()
}
