/*
 * CommonResponse subclass whose JSON "data" field becomes a nullable Baskets object.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Baskets
import com.google.gson.annotations.SerializedName

class BasketDataResponse : CommonResponse() {
    @SerializedName("data")
    var data: Baskets? = null
}
