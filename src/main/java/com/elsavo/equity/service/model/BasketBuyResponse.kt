/*
 * CommonResponse subclass that carries a list of BasketBuy under the JSON "data" key, starting as
 * an empty list.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.BasketBuy
import com.google.gson.annotations.SerializedName

class BasketBuyResponse : CommonResponse() {
    @SerializedName("data")
    var data: List<BasketBuy> = emptyList()
}
