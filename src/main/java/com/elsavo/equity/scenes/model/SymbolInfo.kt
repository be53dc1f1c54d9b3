/*
 * Holds one instrument's quote and holding data as a mutable, open model that two JSON libraries
 * can map. Gson reads the field-level SerializedName keys, while kotlinx.serialization uses the
 * property names, which match those keys. Raw numbers and their display strings are separate
 * fields with nothing keeping them in step, so code that changes a price or quantity must also set
 * the matching formatted text.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQSegmentKotlinXSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, symbol, change, exchange, changePercentage, scripCode and segment
 * have no defaults, so they must be present in the input. Every other property falls back to its
 * default when its key is absent. segment is read and written through EQSegmentKotlinXSerializer
 * rather than the enum's generated serializer. isChecked has no SerializedName, so both libraries
 * map it under its own property name.
 */
@Serializable
open class SymbolInfo(
    @field:SerializedName("symbol")
    var symbol: String,
    @field:SerializedName("lowPriceFormatted")
    var lowPriceFormatted: String = "",
    @field:SerializedName("quantityFormatted")
    var quantityFormatted: String = "",
    @field:SerializedName("companyName")
    var companyName: String = "",
    @field:SerializedName("change")
    var change: Double,
    @field:SerializedName("openPrice")
    var openPrice: Double = 0.0,
    @field:SerializedName("highPriceFormatted")
    var highPriceFormatted: String = "",
    @field:SerializedName("lowPrice")
    var lowPrice: Double = 0.0,
    @field:SerializedName("prevClosePriceFormatted")
    var prevClosePriceFormatted: String = "",
    @field:SerializedName("highPrice")
    var highPrice: Double = 0.0,
    @field:SerializedName("positionsCount")
    var positionsCount: Int = 0,
    @field:SerializedName("prevClosePrice")
    var prevClosePrice: Double = 0.0,
    @field:SerializedName("exchange")
    var exchange: String,
    @field:SerializedName("changePercentage")
    var changePercentage: Double,
    @field:SerializedName("holdingsCount")
    var holdingsCount: Int = 0,
    @field:SerializedName("lastTradedPrice")
    var lastTradedPrice: Double = 0.0,
    @field:SerializedName("openPriceFormatted")
    var openPriceFormatted: String = "",
    var isChecked: Boolean = false,
    @field:SerializedName("transactionType")
    var transactionType: String? = null,
    @field:SerializedName("scripCode")
    var scripCode: String,
    @field:SerializedName("lotSize")
    var lotSize: Int = 0,
    @field:SerializedName("optionType")
    var optionType: String = "",
    @field:SerializedName("strikePrice")
    var strikePrice: Double = 0.0,
    @field:SerializedName("changeOpenInterest")
    var changeOpenInterest: Double = 0.0,
    @field:SerializedName("openInterest")
    var openInterest: Double = 0.0,
    @field:SerializedName("expiryDate")
    var expiryDate: String = "",
    @field:SerializedName("tradedVolume")
    var tradedVolume: Double = 0.0,
    @field:SerializedName("segment")
    @Serializable(with = EQSegmentKotlinXSerializer::class)
    var segment: EQSegment,
    @field:SerializedName("fnoInstrument")
    var fnoInstrument: String = "",
    @field:SerializedName("pledgedQuantity")
    var pledgedQuantity: Int = 0,
    @field:SerializedName("withheldQuantity")
    var withheldQuantity: Int = 0,
    @field:SerializedName("withheldQuantityFormatted")
    var withheldQuantityFormatted: String? = null,
    @field:SerializedName("asmGsmMessage")
    var asmGsmMessage: String? = null,
    @field:SerializedName("tickSize")
    var tickSize: Double? = null,
    @field:SerializedName("asmGsm")
    var asmGsm: Boolean? = null
)
