/*
 * Adds an optional pledge request payload, read from the "data" key, to the common response
 * fields.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import com.google.gson.annotations.SerializedName

class PledgeAuthResponse : CommonResponse() {

    @SerializedName("data")
    val pledgeRequestData: PledgeRequestData? = null
}
