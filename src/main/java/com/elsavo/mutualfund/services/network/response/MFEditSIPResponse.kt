/*
 * Pairs the shared network response fields with an optional "data" payload for an edit-SIP reply.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFEditSIPResponse : MFNetworkResponse() {
    /**
     * Defaults to null, so a reply without a data key leaves it null.
     */
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
