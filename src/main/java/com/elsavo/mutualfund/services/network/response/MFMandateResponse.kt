/*
 * Network response carrying a list of MFMandate under the JSON key "data".
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFMandate
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFMandateResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: List<MFMandate> = listOf()
}
