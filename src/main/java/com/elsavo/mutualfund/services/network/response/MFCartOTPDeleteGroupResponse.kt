/*
 * Response body that extends MFNetworkResponse with an optional payload of type
 * MFCartOTPDeleteGroup.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCartOTPDeleteGroupResponse : MFNetworkResponse() {

    /**
     * Left null when the JSON has no data key.
     */
    @SerializedName("data")
    var data: MFCartOTPDeleteGroup? = null
}
