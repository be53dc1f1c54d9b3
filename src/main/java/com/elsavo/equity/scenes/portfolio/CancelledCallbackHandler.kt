/*
 * Sets the fragment's cancelled-callback flag before refetching the portfolio, so the flag is
 * already set when the fetch starts; the string argument is unused.
 */
package com.elsavo.equity.scenes.portfolio

class CancelledCallbackHandler(private val fragment: PortfolioPositionFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.isFromCancelledCallback = true
        fragment.portfolioViewModel.fetchPortfolio(3)
    }
}
