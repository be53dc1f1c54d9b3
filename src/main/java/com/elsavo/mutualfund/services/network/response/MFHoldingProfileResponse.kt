/*
 * Wraps a list of holding profiles, read from the JSON key "data", as a kind of MFNetworkResponse.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx decoding, a missing "data" key leaves the list empty.
 */
@Serializable
class MFHoldingProfileResponse(
    @SerializedName("data")
    var data: List<MFHoldingProfile> = emptyList()
) : MFNetworkResponse()
