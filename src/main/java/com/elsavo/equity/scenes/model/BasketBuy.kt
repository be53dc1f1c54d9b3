/*
 * Gson-mapped result of a basket buy, keyed by id, with a flag and remarks text.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class BasketBuy(

	@field:SerializedName("id")
	val id: String,

	@field:SerializedName("flag")
	val flag: Boolean,

	@field:SerializedName("remarks")
	val remarks: String
)
