/*
 * Models a network response that carries an announcement message history on top of what
 * MFNetworkResponse holds.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.FIAnnouncementMessageHistory
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FIAnnouncementMessageResponse : MFNetworkResponse() {
    /**
     * Stays null when the JSON has no "data" value or it is null.
     */
    @SerializedName("data")
    var data: FIAnnouncementMessageHistory? = null
}
