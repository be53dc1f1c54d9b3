/*
 * Extends MFNetworkResponse with a single nullable MFCurrentSIP field, mapped from the JSON key
 * "data"; it stays null unless a value is parsed.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCurrentSIPResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFCurrentSIP? = null
}
