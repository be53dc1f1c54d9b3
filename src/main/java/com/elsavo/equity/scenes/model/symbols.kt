/*
 * Holds one exchange symbol's pledge figures and last close price, as read from JSON by Gson.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * The formatted close price and isin are nullable and default to null, while the other fields have
 * no defaults.
 */
data class symbols (

    @SerializedName("pledgeable") val pledgeable: Boolean,
    @SerializedName("pledgedQuantity") val pledgedQuantity: Int,
    @SerializedName("unpledgedQuantity") val unpledgedQuantity: Int,
    @SerializedName("haircut") val haircut: Double,
    @SerializedName("lastDayClosePrice") val lastDayClosePrice: Double,
    @SerializedName("lastDayClosePriceFormatted") val lastDayClosePriceFormatted: String? = null,
    @SerializedName("isin") val isin: String? = null,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("exchange") val exchange: String

    )
