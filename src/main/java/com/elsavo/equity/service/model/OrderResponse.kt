/*
 * Maps the response's "data" object to orderData, next to the common response fields.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Order
import com.google.gson.annotations.SerializedName

class OrderResponse : CommonResponse() {
    @SerializedName("data")
    var orderData: Order? = null
}
