/*
 * Response to a notification read-status update, nesting an MFSimpleGlobalResponse under the JSON
 * key data.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FINotificationReadStatusUpdateResponse :
    MFNetworkResponse() {
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
