package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.UnPledge
import com.google.gson.annotations.SerializedName

class UnPledgeResponse : CommonResponse() {
    /**
     * Null when the response carries no data.
     */
    @SerializedName("data")
    val data: List<UnPledge>? = null
}
