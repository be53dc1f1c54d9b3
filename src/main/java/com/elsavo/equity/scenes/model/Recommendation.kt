/*
 * Holds one stock recommendation read from JSON via Gson, keeping each price both as a number and
 * as preformatted text, plus two mutable quote fields.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.EQSegment
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every JSON field is nullable, so callers must handle absent values. lastTradedPrice and
 * netChange are the only vars, so they are the only fields that can change after creation, and
 * they start at 0.0 when built through the constructor.
 */
data class Recommendation(
    @SerializedName("symbol")
    val symbol: String?,
    @SerializedName("exchange")
    val exchange: String?,
    @SerializedName("scripCode")
    val scripCode: String?,
    @SerializedName("companyName")
    val companyName: String?,
    @SerializedName("segment")
    val segment: EQSegment?,
    @SerializedName("targetPrice")
    val targetPrice: Double?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("stoplossPrice")
    val stopLossPrice: Double?,
    @SerializedName("transactionType")
    val transactionType: String?,
    @SerializedName("termType")
    val termType: String?=null,
    @SerializedName("priceFormatted")
    val priceFormatted: String?,
    @SerializedName("stoplossPriceFormatted")
    val stopLossPriceFormatted: String?,
    @SerializedName("targetPriceFormatted")
    val targetPriceFormatted: String?,
    @SerializedName("date")
    val date: Date?,
    var lastTradedPrice: Double=0.0,
    var netChange: Double=0.0
)
