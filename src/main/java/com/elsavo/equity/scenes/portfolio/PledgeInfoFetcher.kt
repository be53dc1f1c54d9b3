/*
 * A two-argument callback that passes a symbol and an exchange to the fragment's view model so it
 * fetches pledge info.
 */
package com.elsavo.equity.scenes.portfolio

internal class PledgeInfoFetcher(private val fragment: PortfolioHoldingsFragment) :
    Function2<String, String, Unit> {
    override fun invoke(symbol: String, exchange: String) {
        fragment.portfolioViewModel.fetchPledgeInfo(symbol, exchange)
    }

}
