/*
 * Holds one market index reading, its absolute and percentage change, and a scrip token, filled by
 * Gson from matching JSON keys.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("indexValue") var indexValue: Double = 0.0,
    @SerializedName("change") var change: Double = 0.0,
    @SerializedName("changePercentage") var changePercentage: Double = 0.0,
    @SerializedName("scripToken") var scripToken: String? = null
)
