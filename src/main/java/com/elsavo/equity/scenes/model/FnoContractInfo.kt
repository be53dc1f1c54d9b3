/*
 * Holds one contract's market quote as Gson reads it from JSON; each @SerializedName pins a
 * property to the JSON key of the same name, so renaming a property keeps its key.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class FnoContractInfo(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("lastTradedPrice") val lastTradedPrice: Double,
    @SerializedName("changePercentage") val changePercentage: Double,
    @SerializedName("openPrice") val openPrice: Double,
    @SerializedName("lowPrice") val lowPrice: Double,
    @SerializedName("highPrice") val highPrice: Double,
    @SerializedName("prevClosePrice") val prevClosePrice: Double,
    @SerializedName("openPriceFormatted") val openPriceFormatted: String,
    @SerializedName("lowPriceFormatted") val lowPriceFormatted: String,
    @SerializedName("highPriceFormatted") val highPriceFormatted: String,
    @SerializedName("prevClosePriceFormatted") val prevClosePriceFormatted: String,
    @SerializedName("change") val change: Double,
    @SerializedName("exchange") val exchange: String,
    @SerializedName("changeOpenInterest") val changeOpenInterest: Int,
    @SerializedName("openInterest") val openInterest: Int,
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("tradedVolume") val tradedVolume: Double,
    @SerializedName("tradedVolumeFormatted") val tradedVolumeFormatted: String
)
