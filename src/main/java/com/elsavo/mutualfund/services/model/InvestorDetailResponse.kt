/*
 * Extends the shared network response with one nullable payload field.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
class InvestorDetailResponse: MFNetworkResponse() {

    /**
     * Gson fills this from the JSON key "data"; it stays null if that key is missing.
     */
    @SerializedName(value = "data")
    var data: MFSimpleGlobalResponse? = null
}
