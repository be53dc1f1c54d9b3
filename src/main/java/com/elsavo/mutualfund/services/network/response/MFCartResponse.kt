/*
 * Cart response extending MFNetworkResponse; its data field stays null unless the parsed JSON
 * supplies a "data" value.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCartResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFCartResponseData? = null
}
