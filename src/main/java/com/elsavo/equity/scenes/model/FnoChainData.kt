/*
 * Groups the FnoChain rows under "detail" with the underlying stock price, kept both raw and
 * preformatted.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class FnoChainData(
    @SerializedName("detail") val detail: List<FnoChain>,
    @SerializedName("underlyingStockPrice") val underlyingStockPrice: Double,
    @SerializedName("underlyingStockPriceFormatted") val underlyingStockPriceFormatted: String,
)
