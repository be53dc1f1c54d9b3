/*
 * One strike-price row of a chain. It holds call, put and futures values as raw Doubles, each
 * beside its preformatted string, plus symbol, expiry and epoch kept as text.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing JSON key can leave a non-null String field
 * null despite its Kotlin type.
 */
data class FnoChain(
    @SerializedName("strikePrice") val strikePrice: Double,
    @SerializedName("strikePriceFormatted") val strikePriceFormatted: String,
    @SerializedName("callLtp") val callLtp: Double,
    @SerializedName("callLtpFormatted") val callLtpFormatted: String,
    @SerializedName("putLtp") val putLtp: Double,
    @SerializedName("putLtpFormatted") val putLtpFormatted: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("epoch") val epoch: String,
    @SerializedName("futuresLtp") val futuresLtp: Double,
    @SerializedName("futuresLtpFormatted") val futuresLtpFormatted: String,
)
