/*
 * Holds a list of mutual fund portfolio rows, a zero-holding toggle and the selected sort, and
 * keeps sortedPortfolioList as the display order derived from them. Every setter except
 * updatePortfolioSchemeInfo stores its input and then calls sortOrder, which clears
 * sortedPortfolioList and refills that same list instance in place. sortOrder first picks the
 * rows: either all portfolios, or copies whose schemes are filtered to positive units. It then
 * orders them by the chosen field and direction. The default sort is invested amount, descending.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.utils.MFUtils

data class MFPortfolioSummaryInfoUIModel(
    var portfolioSummaryInfoList: List<MFPortfolioDashboardSummaryInfo> = emptyList(),
    var sortedPortfolioList: MutableList<MFPortfolioDashboardSummaryInfo> = mutableListOf(),
    var selectedSort: MFPortfolioSummaryTransactionSortElements = MFPortfolioSummaryTransactionSortElements(
        MFPortfolioSummarySortBy.InvestAmount,
        MFOrderType.Descending
    ),
    var isSelectedZeroHolding: Boolean = false
) {


    /**
     * Read-only alias of selectedSort, so callers can read the current sort without being able to
     * assign it.
     */
    val sortOption: MFPortfolioSummaryTransactionSortElements
        get() = selectedSort


    fun init(
        portfolioList: List<MFPortfolioDashboardSummaryInfo>,
        sortedPortfolioList: List<MFPortfolioDashboardSummaryInfo>,
        selectedSort: MFPortfolioSummaryTransactionSortElements,
        isSelectedZeroHolding: Boolean
    ) {
        this.portfolioSummaryInfoList = portfolioList
        this.sortedPortfolioList.addAll(sortedPortfolioList)
        this.selectedSort = selectedSort
        this.isSelectedZeroHolding = isSelectedZeroHolding
        // Must run after every field above is assigned, because it rebuilds sortedPortfolioList
        // from them; it clears the list first, so the rows added just above are replaced by the
        // recomputed order.
        sortOrder()
    }

    fun sortOrder() {
        sortedPortfolioList.clear()
        val portfolioList = mutableListOf<MFPortfolioDashboardSummaryInfo>()
        // When the toggle is off, portfolios are still kept even if filtering leaves them with no
        // schemes; only their scheme lists shrink.
        if (isSelectedZeroHolding) {
            portfolioList.clear()
            portfolioList.addAll(portfolioSummaryInfoList)
        } else {
            portfolioList.clear()
            portfolioList.addAll(getPortfolioSummaryListWithoutZerHoldings())
        }

        val sortBy = selectedSort.sortOrder
        // Non-name sorts split rows by investedAmount. Rows with a null, zero or negative amount
        // go to the second list.
        val sortedList = portfolioList.filter { (it.investedAmount ?: 0.0) > 0.0 }
        // Rows without a positive invested amount are appended after the sorted rows in either
        // direction. For example, amounts 500, 0 and 1200 give 1200, 500, 0 descending and
        // 500, 1200, 0 ascending.
        val investZeroAmount = portfolioList.filterNot { (it.investedAmount ?: 0.0) > 0.0 }
        // Each branch returns a new sorted list and never reorders portfolioList or the stored
        // data.
        val sortedWithOutZero = when (selectedSort.selectedSortElement) {
            MFPortfolioSummarySortBy.InvestAmount -> {
                if (sortBy == MFOrderType.Ascending) sortedList.sortedBy { it.investedAmount }
                else sortedList.sortedByDescending { it.investedAmount }
            }

            MFPortfolioSummarySortBy.CurrentAmount -> {
                if (sortBy == MFOrderType.Ascending) sortedList.sortedBy { it.currentValueOfInvestment }
                else sortedList.sortedByDescending { it.currentValueOfInvestment }
            }

            MFPortfolioSummarySortBy.PortfolioName -> {
                // Name sorting uses the whole portfolioList, so rows without a positive invested
                // amount are ordered by name among the others. The key is trimmed and passed
                // through MFUtils.capitalizeWord, so surrounding spaces do not affect the order.
                if (sortBy == MFOrderType.Ascending) portfolioList.sortedBy {
                    MFUtils.capitalizeWord(
                        it.name.trimStart().toString().trim()
                    )
                }
                else portfolioList.sortedByDescending {
                    MFUtils.capitalizeWord(
                        it.name.trimStart().toString().trim()
                    )
                }
            }

            MFPortfolioSummarySortBy.Gains ->
                if (sortBy == MFOrderType.Ascending) sortedList.sortedBy { it.gainAmount }
                else sortedList.sortedByDescending { it.gainAmount }

            MFPortfolioSummarySortBy.PreviousDayChange -> {
                if (sortBy == MFOrderType.Ascending) sortedList.sortedBy { it.changeAmount }
                else sortedList.sortedByDescending { it.changeAmount }
            }

            MFPortfolioSummarySortBy.AnnualizedReturn -> {
                if (sortBy == MFOrderType.Ascending) sortedList.sortedBy { it.getAnnualReturnsDoubleValue() }
                else sortedList.sortedByDescending { it.getAnnualReturnsDoubleValue() }
            }

            else -> {
                // With a null result neither branch below runs, leaving sortedPortfolioList empty
                // because it was cleared at the start.
                null
            }
        }

        when {
            // The name result already holds the non-positive rows, so investZeroAmount is not
            // appended; appending it would list those rows twice.
            sortedWithOutZero != null && selectedSort.selectedSortElement == MFPortfolioSummarySortBy.PortfolioName -> {

                sortedPortfolioList.clear()
                sortedPortfolioList.addAll(sortedWithOutZero)
            }
            sortedWithOutZero != null -> {
                sortedPortfolioList.clear()
                sortedPortfolioList.addAll(sortedWithOutZero)
                sortedPortfolioList.addAll(investZeroAmount)
            }
        }
    }

    /**
     * Each option is built with the one-argument constructor, so its order is that constructor's
     * default; the list order is the order the options appear in.
     */
    fun getPortfolioSummarySortList() = arrayListOf(
        MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.InvestAmount),
        MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.CurrentAmount),
        MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.PortfolioName),
        MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.Gains),
        MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.PreviousDayChange),
        MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.AnnualizedReturn)
    )


    /**
     * Uses copy, so each portfolio keeps its other fields and only gets a new schemes list. For
     * example, schemes with 3.0 and 0.0 units keep only the 3.0 one; a portfolio with no schemes
     * is added unchanged.
     */
    private fun getPortfolioSummaryListWithoutZerHoldings(): List<MFPortfolioDashboardSummaryInfo> {
        val portfolioList = mutableListOf<MFPortfolioDashboardSummaryInfo>()
        portfolioSummaryInfoList.forEach { list ->
            if (list.schemes.isNotEmpty()) {
                val schMg = list.schemes
                val schemesArrayList = mutableListOf<MFPortfolioTransaction>()
                schemesArrayList.addAll(schMg.filter { it.units > 0.0 })
                portfolioList.add(list.copy(schemes = schemesArrayList))
            } else {
                portfolioList.add(list)
            }
        }
        return portfolioList
    }


    /**
     * Replaces the source rows and re-sorts them with the current sort and zero-holding setting.
     */
    fun updatePortfolioScheme(portfolioList: List<MFPortfolioDashboardSummaryInfo>) {
        val portfolioListItem = emptyList<MFPortfolioDashboardSummaryInfo>()
        this.portfolioSummaryInfoList = portfolioList
        sortOrder()
    }

    /**
     * Keeps only portfolios that have at least one scheme. Unlike the other setters it does not
     * call sortOrder, so sortedPortfolioList keeps its old contents until a later update re-sorts.
     */
    fun updatePortfolioSchemeInfo(portfolioList: List<MFPortfolioDashboardSummaryInfo>) {
        this.portfolioSummaryInfoList = emptyList()
        val portfolio = mutableListOf<MFPortfolioDashboardSummaryInfo>()
        portfolioList.forEach {
            if (it.schemes.isNotEmpty()) {
                portfolio.add(it)
            }
        }
        this.portfolioSummaryInfoList = portfolio
    }

    fun updateSortOption(selectedSort: MFPortfolioSummaryTransactionSortElements) {
        // Assigned before sortOrder runs, because sortOrder reads selectedSort for both the field
        // and the direction.
        this.selectedSort = selectedSort
        sortOrder()
    }

    fun updateZeroHoldings(status: Boolean) {
        // Re-sorting applies the toggle at once: turning it on brings back schemes with zero or
        // negative units.
        this.isSelectedZeroHolding = status
        sortOrder()
    }

}
