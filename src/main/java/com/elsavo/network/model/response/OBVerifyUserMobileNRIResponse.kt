/*
 * Extends MFNetworkResponse with a nullable payload read through Gson from the JSON key "data"; it
 * stays null when that key is absent.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class OBVerifyUserMobileNRIResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
