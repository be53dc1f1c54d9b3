package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the short JSON keys. Each side has five depth levels: the key with no
 * suffix is the first level and suffixes 1 to 4 are the next four. Because every parameter has a
 * default, Gson can use the no-argument constructor, so a missing key stays "" while an explicit
 * JSON null becomes null. Values stay strings and are never parsed here.
 */
class MarketDepthData(
    @SerializedName("bno")
    var buyOrders: String? = "",
    @SerializedName("bno1")
    var buyOrders1: String? = "",
    @SerializedName("bno2")
    var buyOrders2: String? = "",
    @SerializedName("bno3")
    var buyOrders3: String? = "",
    @SerializedName("bno4")
    var buyOrders4: String? = "",
    @SerializedName("bp")
    var bid: String? = "",
    @SerializedName("bp1")
    var bid1: String? = "",
    @SerializedName("bp2")
    var bid2: String? = "",
    @SerializedName("bp3")
    var bid3: String? = "",
    @SerializedName("bp4")
    var bid4: String? = "",
    @SerializedName("bq")
    var buyQuantity: String? = "",
    @SerializedName("bq1")
    var buyQuantity1: String? = "",
    @SerializedName("bq2")
    var buyQuantity2: String? = "",
    @SerializedName("bq3")
    var buyQuantity3: String? = "",
    @SerializedName("bq4")
    var buyQuantity4: String? = "",
    @SerializedName("bs")
    var sellQuantity: String? = "",
    @SerializedName("bs1")
    var sellQuantity1: String? = "",
    @SerializedName("bs2")
    var sellQuantity2: String? = "",
    @SerializedName("bs3")
    var sellQuantity3: String? = "",
    @SerializedName("bs4")
    var sellQuantity4: String? = "",
    @SerializedName("e")
    var exchange: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("sno")
    var sellOrders: String? = "",
    @SerializedName("sno1")
    var sellOrders1: String? = "",
    @SerializedName("sno2")
    var sellOrders2: String? = "",
    @SerializedName("sno3")
    var sellOrders3: String? = "",
    @SerializedName("sno4")
    var sellOrders4: String? = "",
    @SerializedName("sp")
    var ask: String? = "",
    @SerializedName("sp1")
    var ask1: String? = "",
    @SerializedName("sp2")
    var ask2: String? = "",
    @SerializedName("sp3")
    var ask3: String? = "",
    @SerializedName("sp4")
    var ask4: String? = "",
    @SerializedName("tk")
    var scripCode: String? = "",
    @SerializedName("tsq")
    var totalSellQuantity: String? = "",
    @SerializedName("tbq")
    var totalBuyQuantity: String? = ""
)
