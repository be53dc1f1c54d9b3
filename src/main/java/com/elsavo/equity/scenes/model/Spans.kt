/*
 * Describes one option entry as Gson reads it from JSON: exchange, type, symbol, expiry, option
 * type, strike, quantity, price and transaction type.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * It has no defaults, so code that builds it must pass every property. Strike, quantity and price
 * each come both as a number and as preformatted text.
 */
data class Spans (
    @SerializedName("exchange")
    val exchange:String,
    @SerializedName("type")
    val type:String,
    @SerializedName("symbol")
    val symbol:String,
    @SerializedName("expiryDate")
    val expiryDate:String,
    @SerializedName("optionType")
    val optionType:String,
    @SerializedName("strikePrice")
    val strikePrice:Double,
    @SerializedName("strikePriceFormatted")
    val strikePriceFormatted:String,
    @SerializedName("quantity")
    val quantity:Int,
    @SerializedName("quantityFormatted")
    val quantityFormatted:String,
    @SerializedName("price")
    val price:Double,
    @SerializedName("priceFormatted")
    val priceFormatted:String,
    @SerializedName("transactionType")
    val transactionType:String
)
