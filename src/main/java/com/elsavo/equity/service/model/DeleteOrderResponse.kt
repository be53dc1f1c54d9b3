/*
 * Adds to the common envelope a nullable delete-order payload, read from JSON key data.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.DeleteOrder
import com.google.gson.annotations.SerializedName

class DeleteOrderResponse : CommonResponse() {
    @SerializedName("data")
    var orderData: DeleteOrder? = null
}
