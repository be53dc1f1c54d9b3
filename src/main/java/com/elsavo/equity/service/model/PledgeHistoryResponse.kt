/*
 * Maps the "data" object to pledgeHistory, which stays null until a response sets it.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.PledgeHistory
import com.google.gson.annotations.SerializedName

class PledgeHistoryResponse : CommonResponse() {
    @SerializedName("data")
    var pledgeHistory: PledgeHistory? = null
}
