/*
 * Holds one exit order for a client's position as plain data, readable by Gson and
 * kotlinx.serialization alike, since each @SerializedName key matches the property name that
 * kotlinx.serialization uses by default.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * With default kotlinx.serialization settings, only quantityFormatted and disclosedQuantity may be
 * missing from input, becoming null; scripCode, segment and status may be null but must be
 * present.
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
    @SerializedName("disclosedQuantity") val disclosedQuantity: Int? = null,
    @SerializedName("price") val price: Double,
    @SerializedName("limitPrice") val limitPrice: Double,
    @SerializedName("portfolioId") val portfolioId: Int
)
