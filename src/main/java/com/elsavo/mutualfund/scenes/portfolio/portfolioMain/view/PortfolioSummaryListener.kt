/*
 * Declares callbacks a portfolio summary screen uses for sorting, zero-holding filtering,
 * selection checks and info messages.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

interface PortfolioSummaryListener {
    fun showSortingBottomSheet()

    fun updateZeroHoldings(isChecked: Boolean)

    fun isAllSelected(): Boolean

    fun isSingleInvestor(): Boolean

    fun showInfo(message: String)
}
