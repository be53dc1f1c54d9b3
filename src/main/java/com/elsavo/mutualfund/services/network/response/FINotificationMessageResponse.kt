/*
 * Response holding a notification message history under the JSON key data, on top of
 * MFNetworkResponse's shared fields.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.FINotificationMessageHistory
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FINotificationMessageResponse :
    MFNetworkResponse() {
    @SerializedName("data")
    var data: FINotificationMessageHistory? = null
}
