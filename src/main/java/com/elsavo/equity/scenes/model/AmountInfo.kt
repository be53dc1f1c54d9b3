/*
 * Holds a portfolio amount summary that Gson fills from JSON, pairing each raw number with a
 * ready-to-show formatted string.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so keys missing from the JSON stay 0.0 or empty.
 */
data class AmountInfo(

    @SerializedName("pendingOrderCount")
    var pendingOrderCount: Double =0.0,

    @SerializedName("profitAndLoss")
    var profitAndLoss: Double = 0.0,

    @SerializedName("profitAndLossFormatted")
    var profitAndLossFormatted: String = "",

    @SerializedName("executedOrderCount")
    var executedOrderCount: Double =0.0,

    @SerializedName("currentAmountFormatted")
    var currentAmountFormatted: String = "",

    @SerializedName("investedAmount")
    var investedAmount: Double =0.0,

    @SerializedName("currentAmount")
    var currentAmount: Double = 0.0,

    @SerializedName("investedAmountFormatted")
    var investedAmountFormatted: String =""
)
