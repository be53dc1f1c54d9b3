/*
 * Carries a valuation result read by Gson: two prices, each paired with a preformatted string,
 * plus five Double values under delta, gamma, theta, vega and rho.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds this without the constructor, and a missing key
 * leaves a String field null despite its non-null type.
 */
data class ValuationCalculator(
    @SerializedName("basicPrice")
    val basicPrice: Double,
    @SerializedName("basicPriceFormatted")
    val basicPriceFormatted: String,
    @SerializedName("fairPrice")
    val fairPrice: Double,
    @SerializedName("fairPriceFormatted")
    val fairPriceFormatted: String,
    @SerializedName("delta")
    val delta: Double,
    @SerializedName("gamma")
    val gamma: Double,
    @SerializedName("theta")
    val theta: Double,
    @SerializedName("vega")
    val vega: Double,
    @SerializedName("rho")
    val rho: Double
)
