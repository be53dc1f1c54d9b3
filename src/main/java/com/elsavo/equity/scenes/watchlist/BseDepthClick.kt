/*
 * Click handler for the BSE depth view. It forwards the BSE exchange and the depth's segment to
 * the fragment.
 */
package com.elsavo.equity.scenes.watchlist

import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.service.model.enumeration.EQExchange

class BseDepthClick(private val symbolMarketDepth: SymbolMarketDepth?, private val fragment: WatchListFragment) : () -> Unit {
    override fun invoke() {
        // Without market depth data the click is ignored.
        symbolMarketDepth?.let {
            fragment.handleExchangeClick(EQExchange.Bse, it.segment)
        }
    }
}
