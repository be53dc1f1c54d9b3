/*
 * Groups one client's withdrawal transactions with the investor name, read by Gson from the named
 * JSON keys.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class WithdrawTransactionHistory (
    @SerializedName("clientId") val clientId: String,
    @SerializedName("investorName") var investorName: String,
    @SerializedName("transList") val transList: List<Transactions> = emptyList(),
)
