/*
 * Holds one transaction history entry for a client's position in a symbol, built from JSON by Gson
 * through the serialized names, which match the property names exactly. Each numeric amount can
 * come with a matching preformatted string for display, and pledge status and exchange are read as
 * enum values.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.PledgeStatus
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Being a data class, it gets equals, hashCode and copy over all constructor fields; only the four
 * formatted strings have defaults, so every other field, even nullable tradeNumber and remarks,
 * must be passed when built in code.
 */
data class EQMTFTransactionHistory(

    @SerializedName("clientId")
    val clientId: String,

    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("transactionDate")
    val transactionDate: Date,

    @SerializedName("expiryDate")
    val expiryDate: Date,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("quantityFormatted")
    val quantityFormatted: String? = null,

    @SerializedName("price")
    val price: Double,

    @SerializedName("priceFormatted")
    val priceFormatted: String? = null,

    @SerializedName("purchaseValue")
    val purchaseValue: Double,

    @SerializedName("purchaseValueFormatted")
    val purchaseValueFormatted: String? = null,

    @SerializedName("currentValue")
    val currentValue: Double,

    @SerializedName("currentValueFormatted")
    val currentValueFormatted: String? = null,

    @SerializedName("pledgeStatus")
    val pledgeStatus: PledgeStatus,

    @SerializedName("exchange")
    val exchange: EQExchange,

    @SerializedName("tradeNumber")
    val tradeNumber: String?,

    @SerializedName("remarks")
    val remarks: String?
)
