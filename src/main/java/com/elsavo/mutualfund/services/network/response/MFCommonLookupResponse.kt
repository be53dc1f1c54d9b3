/*
 * Extends MFNetworkResponse with a list of MFCommonLookup entries.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFCommonLookup
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCommonLookupResponse : MFNetworkResponse() {

    /**
     * Gson maps the "data" key here, and the list starts empty.
     */
    @SerializedName("data")
    var data: List<MFCommonLookup> = emptyList()
}
