/*
 * Models a response that carries a code, a date and a mutable list of pledge item results under
 * the "data" key.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class PledgeCDSLResponse(
    @SerializedName("code")
    var code: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("data")
    var pledgeItemResponseList: MutableList<PledgeItemResponse> = mutableListOf()
)
