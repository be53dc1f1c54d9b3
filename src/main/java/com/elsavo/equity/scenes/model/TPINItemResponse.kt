/*
 * Holds one ISIN and code pair from the response data list.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class TPINItemResponse(
    @SerializedName("isin")
    val isin : String,
    @SerializedName("code")
    val code: String
)
