/*
 * Holds one quote message decoded by Gson, which maps each JSON key named in @SerializedName to
 * its property. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor. A key missing from a message keeps its default.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Numbers come in two forms: ltp, c, nc, cng and iv are Doubles, and the rest are Strings. For
 * example, {"ltp": 101.5} alone gives lastTradePrice 101.5 and leaves every other field at "" or
 * 0.0.
 */
data class WebSocketData(
    @SerializedName("op") var openPrice: String? = "",
    @SerializedName("lo") var lowPrice: String = "",
    @SerializedName("c") var prevClosePrice: Double? = 0.0,
    @SerializedName("e") var exchange: String? = "",
    @SerializedName("ltq") var lastTradeQuantity: String? = "",
    @SerializedName("h") var highPrice: String = "",
    @SerializedName("ltp") var lastTradePrice: Double = 0.0,
    @SerializedName("ltt") var lastUpdateTime: String? = "",
    @SerializedName("lcl") var lowerCircuitLimit: String = "",
    @SerializedName("nc") var percentChange: Double? = 0.0,
    @SerializedName("mc") var marketCapitalization: String? = "",
    @SerializedName("tk") var scripToken: String? = "",
    @SerializedName("isdc") var issuedCapital: String? = "",
    @SerializedName("name") var name: String? = "",
    @SerializedName("cng") var change: Double? = 0.0,
    @SerializedName("ts") var tradingSymbol: String? = "",
    @SerializedName("ucl") var upperCircuitLimit: String = "",
    @SerializedName("iv") var indexValue: Double? = 0.0,
    @SerializedName("oi") var openInterest: String? = "",
    @SerializedName("v") var volume: String? = "",
    @SerializedName("yh") var high52Week: String = "",
    @SerializedName("yl") var low52Week: String = ""
)
