/*
 * Gson-mapped outcome with an integer code, a success flag and a description, defaulting to 0,
 * false and empty.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class ProductConversion(
    @SerializedName("code")
    var code: Int = 0,

    @SerializedName("result")
    var result: Boolean = false,

    @SerializedName("description")
    var description: String = "",
)
