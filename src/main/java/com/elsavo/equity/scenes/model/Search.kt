/*
 * Gson result holding a string size and a Symbol list, both defaulting empty.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("size")
    var size: String = "",
    @SerializedName("symbols")
    var symbols: List<Symbol> = listOf()
)
