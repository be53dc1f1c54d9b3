/*
 * Holds one ask entry from JSON, with price and quantity both as numbers and as formatted text,
 * plus an order count.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Price, quantity, orders and both formatted strings are var, so they can change in place; id and
 * type cannot.
 */
data class Asks(
    @SerializedName("id")
    val id: Double,

    @SerializedName("orders")
    var orders: Int,

    @SerializedName("price")
    var price: Double,

    @SerializedName("type")
    val type: String,

    @SerializedName("quantity")
    var quantity: Double,

    @SerializedName("quantityFormatted")
    var quantityFormatted: String,

    @SerializedName("priceFormatted")
    var priceFormatted: String,
)
