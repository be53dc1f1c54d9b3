/*
 * Applies a live market depth update to the depth held by the portfolio view model, then refreshes
 * the open bottom sheet. It picks the update entry for the model's current exchange and proceeds
 * only when both that entry and the held depth exist.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.utils.Utils

class MarketDepthUpdateHandler(
    private val model: PortfolioViewModel,
    private val fragment: PortfolioPositionFragment
) : (List<MarketDepthData>?) -> Unit {
    override fun invoke(it: List<MarketDepthData>?) {
        // The match ignores case; a null list or no matching entry gives null, and the update is
        // dropped.
        val newValue = it?.firstOrNull { it.exchange?.lowercase() == model.currentExchange.lowercase() }
        val symbolMarketDepth = model.getSymbolMarketDepthLiveData().value as SymbolMarketDepth?
        if (newValue != null && symbolMarketDepth != null) {
            // This comparison is case-sensitive, unlike the match above, so a held exchange that
            // differs only in case skips the update.
            if (symbolMarketDepth.exchange == model.currentExchange) {
                symbolMarketDepth.bids = (Utils.mapMarketWebSocketBuyData(symbolMarketDepth, newValue))
                symbolMarketDepth.asks = Utils.mapMarketWebSocketSellData(symbolMarketDepth, newValue)
                // An empty total is ignored, so a blank field keeps the last formatted total
                // rather than overwriting it.
                newValue.totalBuyQuantity?.let {
                    if (it.isNotEmpty()) symbolMarketDepth.totalBidQuantityFormatted = it
                }
                newValue.totalSellQuantity?.let {
                    if (it.isNotEmpty()) symbolMarketDepth.totalAskQuantityFormatted = it
                }
                // The held depth object is changed in place, and the sheet is refreshed only while
                // it is showing.
                fragment.modalBottomSheetDialog?.let { if (it.isShowing) it.setSymbolMarketDepth(symbolMarketDepth) }
            }
        }
    }
}
