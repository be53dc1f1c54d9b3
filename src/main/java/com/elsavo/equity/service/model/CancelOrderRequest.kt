/*
 * Request body that names the order to cancel by its orderId, mapped for both Gson and kotlinx
 * serialization.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    @SerializedName("orderId")
    val orderId: String
)
