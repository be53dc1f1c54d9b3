/*
 * Holds one watch-list entry whose SerializedName annotations map JSON keys to Kotlin properties
 * through Gson, so short keys such as ltq, ltt, oi and v fill longer property names. Every
 * property except desc is mutable.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.EQSegment
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * As a data class, equals, hashCode and copy use every constructor property, so two entries with
 * the same symbol but different isSelected or quantities compare unequal. Symbol, scripCode,
 * exchange, lastTradedPrice, change, changePercentage and segment must be passed, while every
 * unannotated property has a default.
 */
data class WatchList(
    @SerializedName("symbol") var symbol: String,
    @SerializedName("scripCode") var scripCode: String,
    @SerializedName("exchange") var exchange: String,
    @SerializedName("lastTradedPrice") var lastTradedPrice: Double,
    @SerializedName("change") var change: Double,
    @SerializedName("changePercentage") var changePercentage: Double,
    @SerializedName("companyName") var companyName: String? = null,
    @SerializedName("openPrice") var openPrice: String? = null,
    @SerializedName("lowPrice") var lowPrice: String? = null,
    @SerializedName("highPrice") var highPrice: String? = null,
    @SerializedName("prevClosePrice") var prevClosePrice: Double? = 0.0,
    var isSelected: Boolean? = false,
    @SerializedName("segment") var segment: EQSegment,
    var positionType: String? = null,
    var holdingType: String? = null,
    var positionQuantity: Int = 0,
    var holdingQuantity: Int = 0,
    @SerializedName("prevClosePriceFormatted") var prevClosePriceFormatted: String? = null,
    val desc: String = "",
    var dateFno: Date? = null,
    var symbolFno: String = "",
    @SerializedName("ltq") var lastTradedQuantity: String? = "",
    @SerializedName("ltt") var lastTradedTime: String? = "",
    @SerializedName("oi") var openInterest: String? = "",
    @SerializedName("v") var volume: String? = "",
    @SerializedName("withheldQuantity") var withheldQuantity: Int = 0,
    @SerializedName("withheldQuantityFormatted") var withheldQuantityFormatted: String? = null
)
