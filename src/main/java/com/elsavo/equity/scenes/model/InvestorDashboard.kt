/*
 * Holds one investor dashboard snapshot as Gson decodes it from JSON. Each property is filled from
 * the key named in its SerializedName annotation, so the JSON keys, not the Kotlin names, fix the
 * wire format. Most figures arrive twice, as a raw number and as a ready-made display string. The
 * class computes nothing, so the two are never checked against each other here.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep these defaults of zero or an empty string. The property
 * marginCashAvailableFormatted reads the key marginAvailableCashFormatted, so renaming the
 * property leaves the mapping intact. Some amounts are Double? and need null checks, while others
 * are plain Double.
 */
data class InvestorDashboard(

	@field:SerializedName("availableCash")
	var availableCash: Double? = 0.0,

	@field:SerializedName("pendingOrderCount")
	var pendingOrderCount: Int = 0,

	@field:SerializedName("profitAndLossFormatted")
	var profitAndLossFormatted: String = "",

	@field:SerializedName("executedOrderCount")
	var executedOrderCount: Int = 0,

	@field:SerializedName("investedAmount")
	var investedAmount: Double? = 0.0,

	@field:SerializedName("currentAmount")
	var currentAmount: Double? = 0.0,

	@field:SerializedName("availableCashFormatted")
	var availableCashFormatted: String = "",

	@field:SerializedName("prepaidBrokerageCash")
	var prepaidBrokerageCash: Double = 0.0,

	@field:SerializedName("prepaidBrokerageCashFormatted")
	var prepaidBrokerageCashFormatted: String = "",

	@field:SerializedName("profitAndLoss")
	var profitAndLoss: Double? = 0.0,

	@field:SerializedName("currentAmountFormatted")
	var currentAmountFormatted: String = "",

	@field:SerializedName("investedAmountFormatted")
	var investedAmountFormatted: String = "",

	@field:SerializedName("intraDayAvailableCash")
	var intraDayAvailableCash: Double? = 0.0,

	@field:SerializedName("intraDayAvailableCashFormatted")
	var intraDayAvailableCashFormatted: String = "",

	@field:SerializedName("marginAvailableCash")
	var marginAvailableCash: Double? = 0.0,

	@field:SerializedName("marginAvailableCashFormatted")
	var marginCashAvailableFormatted: String = "",

	@field:SerializedName("sequenceId")
	var sequenceId: String = "",

	@field:SerializedName("fiveDayMargin")
	var fiveDayMargin: Double = 0.0,

	@field:SerializedName("todayChange")
	var todayChange: Double = 0.0,

	@field:SerializedName("mtm")
	var mtm: Double? = 0.0,

	@field:SerializedName("availableCredit")
	var availableCredit: Double? = 0.0,

	@field:SerializedName("todayChangePercentage")
	var todayChangePercentage: Double = 0.0,

	@field:SerializedName("overallProfitPercentage")
	var overallProfitPercentage: Double = 0.0,

	@field:SerializedName("todayChangeFormatted")
	var todayChangeFormatted: String = "",

	@field:SerializedName("mtmFormatted")
	var mtmFormatted: String = "",

	@field:SerializedName("availableCreditFormatted")
	var availableCreditFormatted: String = "",

	@field:SerializedName("todayChangePercentageFormatted")
	var todayChangePercentageFormatted: String = "",

	@field:SerializedName("overallProfitPercentageFormatted")
	var overallProfitPercentageFormatted: String = "",

	@field:SerializedName("fiveDayMarginFormatted")
	var fiveDayMarginFormatted: String = ""
)
