package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.UnPledge
import com.google.gson.annotations.SerializedName

class UnPledgeResponse : CommonResponse() {
    /**
     * Both the list and its entries may be null, so check each one.
     */
    @SerializedName("data")
    val data: List<UnPledge?>? = null
}
