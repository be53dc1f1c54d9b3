/*
 * Holds a recommended-scheme search reply: MFNetworkResponse's fields plus data, read from JSON
 * key "data" and null unless filled.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class MFRecommendedSchemeSearchResponse : MFNetworkResponse() {

    @SerializedName("data")
    var data: MFRecommendedSchemeSearchContentResponse? = null
}
