/*
 * Holds one withdrawal entry read from JSON by Gson; every field, amounts and date included, stays
 * an unparsed string.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class Transactions(
    @SerializedName("withdrawalID") val withdrawalID: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("amountProcessed") val amountProcessed: String,
    @SerializedName("transactionDate") val transactionDate: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("status") val status: String,
    @SerializedName("desc") val desc: String
)
