/*
 * Each socket depth update is combined with the market depth held in the shared reference, and the
 * merged object is handed to the fragment.
 */
package com.elsavo.equity.scenes.order

import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Merges socket market depth updates with the pending market depth data
 * and pushes the result to the fragment.
 */
internal class MarketDepthSocketCallback(
  private val marketDepthRef: Ref.ObjectRef<MarketDepthData?>,
  private val fragment: OrderFragment
) : Function1<SymbolMarketDepth?, Unit> {
  override fun invoke(symbolMarketDepth: SymbolMarketDepth?) {
    // The reference is read again on each call, so later changes to it take effect. Nothing
    // happens unless both that value and the update are non-null.
    marketDepthRef.element?.let { marketDepth ->
      symbolMarketDepth?.let { depth ->
        fragment.symbolMarkerDepth = depth
        // The update is changed in place, and the fragment already holds this same object as
        // symbolMarkerDepth.
        depth.bids = Utils.mapMarketWebSocketBuyData(depth, marketDepth)
        depth.asks = Utils.mapMarketWebSocketSellData(depth, marketDepth)
        // A null or empty total keeps the update's own formatted total.
        val totalBuyQuantity = marketDepth.totalBuyQuantity
        if (totalBuyQuantity != null && totalBuyQuantity.isNotEmpty()) {
          depth.totalBidQuantityFormatted = totalBuyQuantity
        }
        val totalSellQuantity = marketDepth.totalSellQuantity
        if (totalSellQuantity != null && totalSellQuantity.isNotEmpty()) {
          depth.totalAskQuantityFormatted = totalSellQuantity
        }
        fragment.setSymbolMarketDepth(depth)
      }
    }
  }
}
