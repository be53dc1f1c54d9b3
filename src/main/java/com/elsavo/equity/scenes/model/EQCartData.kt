/*
 * Carries a cart reply: a result flag, the cart's id and when it was added, as text.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EQCartData (
        @SerializedName("result")
        val result:Boolean,
        @SerializedName("cartId")
        val cartId:String,
        @SerializedName("addedOn")
        val addedOn:String)
