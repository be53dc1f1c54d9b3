/*
 * Pairs a contract symbol with its instrument string, each read from the matching JSON key.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class FnoContract(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("instrument") val instrument: String,
)
