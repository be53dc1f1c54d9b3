/*
 * Holds a margin breakdown read from JSON by Gson, where each figure comes twice: as a Double for
 * arithmetic and as a preformatted String for display.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key span fills spans, which is nullable with a null default, so any reader must handle
 * a missing list.
 */
data class FnoSpanCalculator(
    @SerializedName("spanMargin")
    val spanMargin: Double,
    @SerializedName("spanMarginFormatted")
    val spanMarginFormatted: String,
    @SerializedName("exposureMargin")
    val exposureMargin: Double,
    @SerializedName("exposureMarginFormatted")
    val exposureMarginFormatted: String,
    @SerializedName("premium")
    val premium: Double,
    @SerializedName("premiumFormatted")
    val premiumFormatted: String,
    @SerializedName("spreadBenefit")
    val spreadBenefit: Double,
    @SerializedName("spreadBenefitFormatted")
    val spreadBenefitFormatted: String,
    @SerializedName("totalAmountRequired")
    val totalAmountRequired: Double,
    @SerializedName("totalAmountRequiredFormatted")
    val totalAmountRequiredFormatted: String,
    @SerializedName("span")
    val spans: List<Spans>? =null
)
