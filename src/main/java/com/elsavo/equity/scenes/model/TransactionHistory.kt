/*
 * Carries one trade record read from JSON by Gson, each property bound to its same-named key, with
 * raw quantity, price and amount beside preformatted string copies.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Not a data class, so instances compare by identity; the Gson instance's date format decides how
 * transactionDate is parsed.
 */
class TransactionHistory(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("scripCode") val scripCode: String,
    @SerializedName("transactionDate") val transactionDate: Date,
    @SerializedName("transactionType") val transactionType: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("price") val price: Double,
    @SerializedName("amount") val amount: Double,
    @SerializedName("segment") val segment: String,
    @SerializedName("exchange") val exchange: String,
    @SerializedName("orderType") val orderType: String,
    @SerializedName("tradeNumber") val tradeNumber: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("quantityFormatted") val quantityFormatted: String,
    @SerializedName("priceFormatted") val priceFormatted: String,
    @SerializedName("amountFormatted") val amountFormatted: String,
    @SerializedName("remarks") val remarks : String
)
