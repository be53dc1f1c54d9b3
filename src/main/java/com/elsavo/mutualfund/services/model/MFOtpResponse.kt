/*
 * Wraps an OTP payload inside the shared network response envelope.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable

class MFOtpResponse: MFNetworkResponse() {
    /**
     * Stays null when the response carries no data.
     */
    @SerializedName("data")
    var data: MFOtp? = null
}
