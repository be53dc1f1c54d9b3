/*
 * Response model for a notification registration call, with an optional payload read from the
 * "data" key.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FINotificationRegisterResponse : MFNetworkResponse() {

    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
