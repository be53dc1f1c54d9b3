/*
 * Holds a Gson-mapped code, result flag and description; absent keys leave 0, false or null.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class WatchListPost(
    @field:SerializedName("code")
    var code: Int = 0,
    @field:SerializedName("result")
    var result: Boolean = false,
    @field:SerializedName("description")
    var description: String? = null
)
