/*
 * Gson model that maps short JSON keys and Exch onto readable fields, while the four parsed fields
 * have no annotation and so use their own names.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every field has a default, so absent keys stay non-null, and bodLotQty starts as the string "0".
 */
data class SearchFile(
    @SerializedName("e")
    var exchangeWebSocket: String = "",
    @SerializedName("l")
    var bodLotQty: String = "0",
    @SerializedName("s")
    var scripId: String = "",
    @SerializedName("t")
    var symbolName: String = "",
    @SerializedName("n")
    var companyName: String = "",
    @SerializedName("Exch")
    var exchangeName: String = "",
    @SerializedName("i")
    var i: String = "",
    var parsedDate: Date? = null,
    var parsedSymbol: String = "",
    var parsedDateString: String = "",
    var parsedStrikePrice: String = ""
)
