/*
 * Adds a nullable "data" payload, mapped by that JSON key, to the shared network response fields.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFDeleteTriggerResponse : MFNetworkResponse() {
    /**
     * Defaults to null, so a reply without a data key leaves it null.
     */
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
