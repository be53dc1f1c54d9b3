/*
 * Holds one instrument's market depth quote as Gson reads it from JSON, with each @SerializedName
 * key mapped to a property. The quote has an exchange, a name, a scrip code and total buy and sell
 * quantities. The buy and sell side fields each come in five levels: the unsuffixed key and the
 * suffixes 1 to 4. Every value, prices and counts included, stays a String, so callers must parse
 * the numbers themselves.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin on the JVM also generates a no-argument constructor,
 * which Gson uses. A key missing from the JSON therefore leaves its property as "". A key sent as
 * JSON null sets that property to null.
 */
class MarketDepthData(
    @SerializedName("bno")
    val buyOrders: String? = "",
    @SerializedName("bno1")
    val buyOrders1: String? = "",
    @SerializedName("bno2")
    val buyOrders2: String? = "",
    @SerializedName("bno3")
    val buyOrders3: String? = "",
    @SerializedName("bno4")
    val buyOrders4: String? = "",
    @SerializedName("bp")
    val bid: String? = "",
    @SerializedName("bp1")
    val bid1: String? = "",
    @SerializedName("bp2")
    val bid2: String? = "",
    @SerializedName("bp3")
    val bid3: String? = "",
    @SerializedName("bp4")
    val bid4: String? = "",
    @SerializedName("bq")
    val buyQuantity: String? = "",
    @SerializedName("bq1")
    val buyQuantity1: String? = "",
    @SerializedName("bq2")
    val buyQuantity2: String? = "",
    @SerializedName("bq3")
    val buyQuantity3: String? = "",
    @SerializedName("bq4")
    val buyQuantity4: String? = "",
    @SerializedName("bs")
    val sellQuantity: String? = "",
    @SerializedName("bs1")
    val sellQuantity1: String? = "",
    @SerializedName("bs2")
    val sellQuantity2: String? = "",
    @SerializedName("bs3")
    val sellQuantity3: String? = "",
    @SerializedName("bs4")
    val sellQuantity4: String? = "",
    @SerializedName("e")
    val exchange: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("sno")
    val sellOrders: String? = "",
    @SerializedName("sno1")
    val sellOrders1: String? = "",
    @SerializedName("sno2")
    val sellOrders2: String? = "",
    @SerializedName("sno3")
    val sellOrders3: String? = "",
    @SerializedName("sno4")
    val sellOrders4: String? = "",
    @SerializedName("sp")
    val ask: String? = "",
    @SerializedName("sp1")
    val ask1: String? = "",
    @SerializedName("sp2")
    val ask2: String? = "",
    @SerializedName("sp3")
    val ask3: String? = "",
    @SerializedName("sp4")
    val ask4: String? = "",
    @SerializedName("tk")
    val scripCode: String? = "",
    @SerializedName("tsq")
    val totalSellQuantity: String? = "",
    @SerializedName("tbq")
    val totalBuyQuantity: String? = ""
)
