/*
 * Adds to the common envelope one nullable contract info object under data.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.FnoContractInfo
import com.google.gson.annotations.SerializedName

class ContractInfoResponse : CommonResponse() {
    @SerializedName("data")
    var data: FnoContractInfo? = null
}
