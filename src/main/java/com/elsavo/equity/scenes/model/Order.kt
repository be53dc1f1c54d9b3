/*
 * Holds one equity order as a Gson-mapped record, where each property's JSON key matches its
 * property name through its SerializedName annotation. Quantity, disclosed quantity and price each
 * appear twice, as a raw number and as a separately stored formatted string, and nothing here
 * keeps the two in step.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.EQSegment
import com.google.gson.annotations.SerializedName

/**
 * Every property except segment has a default, so a caller building an Order directly must pass
 * segment. Numeric fields default to zero, and the rest default to null.
 */
data class Order(
    @SerializedName("symbol") var symbol: String? = null,
    @SerializedName("orderType") var orderType: String? = null,
    @SerializedName("product") var product: String? = null,
    @SerializedName("clientId") var clientId: String? = null,
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("limitPrice") var limitPrice: Double = 0.0,
    @SerializedName("orderId") var orderId: String? = null,
    @SerializedName("transactionType") var transactionType: String? = null,
    @SerializedName("portfolioId") var portfolioId: Int = 0,
    @SerializedName("price") var price: Double = 0.0,
    @SerializedName("scripCode") var scripCode: String? = null,
    @SerializedName("exchange") var exchange: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("validity") var validity: String? = null,
    @SerializedName("quantityFormatted") var quantityFormatted: String? = null,
    @SerializedName("disclosedQuantity") var disclosedQuantity: Int? = null,
    @SerializedName("disclosedQuantityFormatted") var disclosedQuantityFormatted: String? = null,
    @SerializedName("priceFormatted") var priceFormatted: String? = null,
    @SerializedName("triggerPrice") var triggerPrice: Double = 0.0,
    @SerializedName("stopLossPrice") var stopLossPrice: Double = 0.0,
    @SerializedName("segment") var segment: EQSegment
)
