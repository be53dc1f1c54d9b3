/*
 * Holds one instrument's market snapshot on an exchange as a serializable data class. Only
 * exchange, scripCode, segment and symbol are required; every other field is nullable and defaults
 * to null. The fields declared as var can be updated in place after construction.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be absent, but a missing required field makes decoding
 * fail. Equality and hashCode include the var fields, so changing one after putting the object in
 * a hash-based collection changes its hash.
 */
@Serializable
data class ExchangeData(
    val asmGsm: Boolean? = null,
    val asmGsmMessage: String? = null,
    val change: Double? = null,
    val changeOpenInterest: Int? = null,
    val changePercentage: Double? = null,
    val companyName: String? = null,
    val exchange: String,
    val expiryDate: String? = null,
    val highPrice: Double? = null,
    val highPriceFormatted: String? = null,
    val holdingsCount: Int? = null,
    var lastTradedPrice: Double? = null,
    val lotSize: Int? = null,
    val lowPrice: Double? = null,
    val lowPriceFormatted: String? = null,
    var openInterest: Int? = null,
    val openPrice: Double? = null,
    val openPriceFormatted: String? = null,
    val optionType: String? = null,
    val pledgedQuantity: Int? = null,
    val positionsCount: Int? = null,
    val prevClosePrice: Double? = null,
    val prevClosePriceFormatted: String? = null,
    val quantityFormatted: String? = null,
    val scripCode: String,
    val segment: String,
    val strikePrice: Double? = null,
    val symbol: String,
    val tradedVolume: Int? = null,

    var lastTradedQuantity: String? = null,
    var lastTradedTime: String? = null,
    var volume: String? = null,
    var tickSize: Double? = null,
    var isin: String? = null

)
