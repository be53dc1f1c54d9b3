/*
 * Models a response whose data array Gson maps into a list of TPINItemResponse, empty by default.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class TPINCDSLResponse(
    @SerializedName("code")
    var code: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("data")
    var tpinItemResponseList : MutableList<TPINItemResponse> = arrayListOf()
)
