/*
 * Applies a live market depth update to the symbol depth held by the portfolio view model, then
 * refreshes the open bottom sheet. From the incoming list it takes the first entry whose exchange
 * matches the model's current exchange. It then merges that entry's bid and ask data into the
 * stored depth object in place. A null list, no matching entry, or a stored depth for another
 * exchange leaves everything unchanged.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.utils.Utils

internal class MarketDepthUpdateCallback(
    private val model: PortfolioViewModel,
    private val fragment: PortfolioHoldingsFragment
) : Function1<List<MarketDepthData>?, Unit> {
    override fun invoke(list: List<MarketDepthData>?) {
        if (list != null) {
            var marketDepthData: MarketDepthData? = null
            for (data in list) {
                // Entries without an exchange are skipped, and the match ignores case, so "NSE"
                // matches "nse".
                val exchange = data.exchange ?: continue
                val currentExchange = model.currentExchange.lowercase()
                if (exchange.equals(currentExchange, ignoreCase = true)) {
                    marketDepthData = data
                    break
                }
            }

            if (marketDepthData != null) {
                val symbolMarketDepth = model.getSymbolMarketDepthLiveData().value

                // This check compares exchanges with case, unlike the matching loop above, so a
                // stored depth whose exchange differs only in case is not updated.
                if (symbolMarketDepth != null &&
                    symbolMarketDepth.exchange == model.currentExchange
                ) {
                    symbolMarketDepth.bids =
                        Utils.mapMarketWebSocketBuyData(symbolMarketDepth, marketDepthData)
                    symbolMarketDepth.asks =
                        Utils.mapMarketWebSocketSellData(symbolMarketDepth, marketDepthData)

                    // Null or empty totals keep the previous formatted totals rather than blanking
                    // them.
                    marketDepthData.totalBuyQuantity?.let {
                        if (it.isNotEmpty()) {
                            symbolMarketDepth.totalBidQuantityFormatted = it
                        }
                    }
                    marketDepthData.totalSellQuantity?.let {
                        if (it.isNotEmpty()) {
                            symbolMarketDepth.totalAskQuantityFormatted = it
                        }
                    }

                    // The depth object has already been changed in place, so only the redraw
                    // depends on the sheet being shown.
                    if (fragment.modalBottomSheetDialog?.isShowing == true) {
                        fragment.modalBottomSheetDialog?.setSymbolMarketDepth(symbolMarketDepth)
                    }
                }
            }
        }
    }

}
