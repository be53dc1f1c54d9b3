/*
 * Holds one investor's equity dashboard figures, with Gson reading each property from the JSON key
 * named in its SerializedName annotation. Each amount comes as a raw Double paired with a matching
 * preformatted String, plus one unpaired figure each for previous close and prepaid brokerage
 * cash.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Code that builds this class directly must pass prevClose, the only parameter without a default.
 * Only the first three amounts accept null.
 */
data class EquityInvestorDashboard(
    @SerializedName("investedAmount")
    var investedAmount: Double? = 0.0,
    @SerializedName("currentAmount")
    var currentAmount: Double? = 0.0,
    @SerializedName("profitAndLoss")
    var profitAndLoss: Double? = 0.0,
    @SerializedName("todayChange")
    var todayChange: Double = 0.0,
    @SerializedName("todayChangePercentage")
    var todayChangePercentage: Double = 0.0,
    @SerializedName("overallProfitPercentage")
    var overallProfitPercentage: Double = 0.0,
    @SerializedName("prevClose")
    val prevClose: Double,
    @SerializedName("investedAmountFormatted")
    var investedAmountFormatted: String = "",
    @SerializedName("currentAmountFormatted")
    var currentAmountFormatted: String = "",
    @SerializedName("profitAndLossFormatted")
    var profitAndLossFormatted: String = "",
    @SerializedName("todayChangeFormatted")
    var todayChangeFormatted: String = "",
    @SerializedName("todayChangePercentageFormatted")
    var todayChangePercentageFormatted: String = "",
    @SerializedName("overallProfitPercentageFormatted")
    var overallProfitPercentageFormatted: String = "",
    @SerializedName("prepaidBrokerageCash")
    var prepaidBrokerageCash: Double = 0.0
)
