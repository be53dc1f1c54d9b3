/*
 * Carries a scheme search form under the data key, in addition to whatever MFNetworkResponse
 * defines.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFSchemeSearchFormResponse : MFNetworkResponse() {

    /**
     * Null when the payload has no data key.
     */
    @SerializedName("data")
    var data: MFSchemeSearchForm? = null
}
