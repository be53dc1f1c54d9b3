/*
 * Adds the pledge details under the JSON "data" key to CommonResponse; the setter is private, so
 * outside code can only read it.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import com.google.gson.annotations.SerializedName

class PledgeInfoResponse : CommonResponse() {
    @SerializedName("data")
    var pledgeRequestData: PledgeInfo? = null
        private set
}
