/*
 * Carries a user profile payload on top of the shared network response fields.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFUserProfile
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class MFUserProfileResponse : MFNetworkResponse() {
    /**
     * Stays null unless the JSON holds a data value.
     */
    @SerializedName("data")
    var data: MFUserProfile? = null
}
