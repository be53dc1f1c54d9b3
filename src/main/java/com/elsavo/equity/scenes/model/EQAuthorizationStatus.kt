/*
 * Carries one instrument's symbol, exchange, quantity, optional ISIN and TPIN authorization
 * status, each mapped to its JSON key by Gson serialized names.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.EQTPINAuthorizationStatus
import com.google.gson.annotations.SerializedName

data class EQAuthorizationStatus(
	@SerializedName(value = "symbol") val symbol: String,
	@SerializedName(value = "exchange") val exchange: String,
	@SerializedName(value = "quantity") val quantity: Int,
	@SerializedName(value = "isin") val isin: String? = null,
	@SerializedName(value = "status") val status: EQTPINAuthorizationStatus
)
