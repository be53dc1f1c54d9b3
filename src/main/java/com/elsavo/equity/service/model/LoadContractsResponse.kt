/*
 * Maps the "data" array to FnoContract items; the field starts as an empty list, not null.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.FnoContract
import com.google.gson.annotations.SerializedName

class LoadContractsResponse : CommonResponse() {
    @SerializedName("data")
    var data: List<FnoContract> = emptyList()
}
