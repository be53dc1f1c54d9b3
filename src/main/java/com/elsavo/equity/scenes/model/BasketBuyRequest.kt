/*
 * Gson-serialized request body naming a basket id, a type string and an integer quantity.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class BasketBuyRequest(

	@field:SerializedName("id")
	val id: String,

	@field:SerializedName("type")
	val type: String,

	@field:SerializedName("quantity")
	val quantity: Int
)
