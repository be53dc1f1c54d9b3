/*
 * Gson-mapped pair of an ISIN string and its status string.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class PledgeItemResponse(
    @SerializedName("isin")
    val isin : String,
    @SerializedName("status")
    val status : String
)
