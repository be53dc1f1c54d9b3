/*
 * Merges an incoming market-depth update with the cached depth in a shared reference, then stores
 * the result on the order fragment.
 */
package com.elsavo.equity.scenes.order

import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.utils.Utils
import kotlin.jvm.internal.Ref

class MarketDepthCallback(
    private val marketDepth: Ref.ObjectRef<MarketDepthData>,
    private val fragment: FnoOrderFragment
    ): (SymbolMarketDepth?) -> Unit {
    override fun invoke(depth: SymbolMarketDepth?) {
        // Nothing happens until the reference holds a value; a null update is ignored too.
        marketDepth.element?.let {
            if (depth == null) return
            depth.bids = Utils.mapMarketWebSocketBuyData(symbolMarketDepthData = depth,
                marketDepth = it)
            depth.asks = Utils.mapMarketWebSocketSellData(symbolMarketDepthData = depth,
                marketDepth = it)

            // Cached totals replace the update's formatted totals only when non-empty, so an empty
            // totalBuyQuantity keeps the update's own value.
            it.totalBuyQuantity?.let { totalBuyQuantity -> if (totalBuyQuantity.isNotEmpty()) depth.totalBidQuantityFormatted = totalBuyQuantity }
            it.totalSellQuantity?.let { totalSellQuantity -> if (totalSellQuantity.isNotEmpty()) depth.totalAskQuantityFormatted = totalSellQuantity }

            fragment.symbolMarketDepth = depth
        }
    }
}
