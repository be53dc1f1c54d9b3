/*
 * Holds one order request for a symbol within a portfolio, with its order type, side, product,
 * exchange, validity, quantity and prices. The same keys are used whether it is read or written by
 * Gson or by kotlinx.serialization.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName repeats its property name, so both libraries agree on keys. Only
 * quantityFormatted has a default, so kotlinx.serialization treats it alone as optional.
 */
@Serializable
data class ExitPosition(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("scripCode") val scripCode: String?,
    @SerializedName("orderType") val orderType: String,
    @SerializedName("transactionType") val transactionType: String,
    @SerializedName("segment") val segment: String?,
    @SerializedName("product") val product: String,
    @SerializedName("exchange") val exchange: String,
    @SerializedName("status") val status: String?,
    @SerializedName("validity") val validity: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("quantityFormatted") val quantityFormatted: String? = null,
    @SerializedName("disclosedQuantity") val disclosedQuantity: Int?,
    @SerializedName("price") val price: Double,
    @SerializedName("limitPrice") val limitPrice: Double,
    @SerializedName("portfolioId") val portfolioId: Int
)
