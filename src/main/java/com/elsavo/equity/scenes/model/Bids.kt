/*
 * Holds one bid level as Gson reads it from JSON, each property taking the key named in its
 * SerializedName, with raw and formatted price and quantity kept side by side.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class Bids(

	@SerializedName("id")
	var id: Double,

	@SerializedName("orders")
	var orders: Int,

	@SerializedName("price")
	var price: Double,

	@SerializedName("type")
	var type: String,

	@SerializedName("quantity")
	var quantity: Double,

	@SerializedName("quantityFormatted")
	var quantityFormatted: String,

	@SerializedName("priceFormatted")
	var priceFormatted: String
)
