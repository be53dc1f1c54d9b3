/*
 * Keeps a source list of ECASSchemeData and rebuilds a filtered, sorted view of it in
 * sortedPortfolioList. Every mutator stores its input and then calls sortOrder. sortOrder drops
 * holdings with no available units unless zero holdings are selected. It then orders the rest by
 * invested amount, current value or profit/loss in the chosen direction.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.network.response.ECASSchemeData

/**
 * sortedPortfolioList is the output and is cleared and refilled in place, so a held reference
 * always shows the latest result.
 */
data class MFExternalPortfolioSummaryInfoUIModel (
    private var portfolioSummaryInfoList: List<ECASSchemeData> = emptyList(),
    val sortedPortfolioList: MutableList<ECASSchemeData> = mutableListOf(),
    private var selectedSort: MFPortfolioSummaryTransactionSortElements =
        MFPortfolioSummaryTransactionSortElements(
            MFPortfolioSummarySortBy.InvestAmount, MFOrderType.Descending),
    private var isSelectedZeroHolding: Boolean = false) {

    fun init(portfolioList: List<ECASSchemeData>, sortedPortfolioList: List<ECASSchemeData>,
             selectedSort: MFPortfolioSummaryTransactionSortElements, isSelectedZeroHolding: Boolean) {
        this.portfolioSummaryInfoList = portfolioList
        // These rows are appended, but sortOrder below clears and rebuilds the list, so only
        // portfolioList and the flags decide the final contents.
        this.sortedPortfolioList.addAll(sortedPortfolioList)
        this.selectedSort = selectedSort
        this.isSelectedZeroHolding = isSelectedZeroHolding
        sortOrder()
    }

    /**
     * Calling with no argument empties both the source and the sorted output.
     */
    fun updatePortfolioScheme(portfolioList: List<ECASSchemeData> = emptyList()) {
        this.portfolioSummaryInfoList = portfolioList
        sortOrder()
    }
    fun updateZeroHoldings(status: Boolean) {
        this.isSelectedZeroHolding = status
        sortOrder()
    }

    fun updateSortOption(selectedSort: MFPortfolioSummaryTransactionSortElements) {
        this.selectedSort = selectedSort
        sortOrder()
    }

    fun sortOrder() {
        sortedPortfolioList.clear()
        val orderList: MutableList<ECASSchemeData>

        // With zero holdings selected, every entry is kept; otherwise only entries with units
        // above zero remain.
        if(this.isSelectedZeroHolding)
            orderList = portfolioSummaryInfoList.toMutableList()
        else {
            orderList = getPortfolioSummaryListWithoutZerHoldings().toMutableList()
        }

        // Unknown sort elements keep the unsorted order
        val list = when (selectedSort.selectedSortElement) {

            MFPortfolioSummarySortBy.InvestAmount -> {
                sortPortfolio(orderList, selectedSort.sortOrder) { it -> it.investedAmount }
            }

            MFPortfolioSummarySortBy.CurrentAmount -> {
                sortPortfolio(orderList, selectedSort.sortOrder) { it -> it.currentValue }
            }

            MFPortfolioSummarySortBy.ProfitOrLoss -> {
                // profitOrLoss may be null; sortedBy puts nulls first when ascending and
                // sortedByDescending puts them last.
                sortPortfolio(orderList, selectedSort.sortOrder) { it -> it.profitOrLoss?.toDouble() }
            }

            else -> orderList
        }
        sortedPortfolioList.clear()
        sortedPortfolioList.addAll(list)
    }


    /**
     * Read-only access to the current selection, which the update methods replace.
     */
    val sortOption get() = this.selectedSort
    /**
     * A null availableUnits counts as 0.0, so that entry is dropped along with exact zeros, while
     * 0.5 units is kept.
     */
    private fun getPortfolioSummaryListWithoutZerHoldings() : List<ECASSchemeData> {
        val portfolioList: MutableList<ECASSchemeData> = mutableListOf()
        val list = portfolioSummaryInfoList.filter {
            (it.availableUnits ?: 0.0) > 0.0
        }
        portfolioList.addAll(list)
        return portfolioList
    }

    /**
     * Both sorts are stable, so entries with equal keys keep their filtered order; any order type
     * other than Ascending sorts descending.
     */
    private fun <T : Comparable<T>> sortPortfolio(portfolioList: List<ECASSchemeData>, orderType: MFOrderType, selector: (ECASSchemeData) -> T?): List<ECASSchemeData> {
        return if (orderType == MFOrderType.Ascending) {
            portfolioList.sortedBy(selector)
        } else {
            portfolioList.sortedByDescending(selector)
        }
    }

    /**
     * A new list is built on each access, so changes a caller makes to it never persist here.
     */
    val externalPortfolioSortList: ArrayList<MFPortfolioSummaryTransactionSortElements>
        get() = arrayListOf(
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.InvestAmount),
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.CurrentAmount),
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.ProfitOrLoss))
}
