/*
 * Click callback that reports a BSE selection to the search fragment, together with the exchange
 * stored in the given market-depth record.
 */
package com.elsavo.equity.scenes.search

import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.service.model.enumeration.EQExchange

internal class SelectBseExchange(
    private val depth: SymbolMarketDepth?,
    private val fragment: SearchFragment
) : Function0<Unit> {

    override fun invoke() {
        // When depth is null the click does nothing and the fragment is not called.
        depth?.let { symbolData ->
            fragment.handleExchangeClick(EQExchange.Bse, symbolData.exchange)
        }
    }
}
