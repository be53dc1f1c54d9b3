/*
 * Maps the "data" JSON array to a list of baskets and starts out as an empty list.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Baskets
import com.google.gson.annotations.SerializedName

class EquityBasketsDataResponse : CommonResponse() {
    @SerializedName("data") var data: List<Baskets> = emptyList()
}
