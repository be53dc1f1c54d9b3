/*
 * Adds the JSON data array, parsed as Pledge entries, to the common response.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Pledge
import com.google.gson.annotations.SerializedName

class PledgeResponse: CommonResponse() {
    @SerializedName("data")
    val pledges: List<Pledge>? = null
}
