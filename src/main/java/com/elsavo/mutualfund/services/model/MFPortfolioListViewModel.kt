/*
 * Keeps a list of portfolio transactions, a chosen sort (a field plus a direction) and a second,
 * mutable list holding those transactions in that order. init, updatePortfolioScheme and
 * updateSortOption each store their input and then call sortOrder, which rebuilds
 * sortedPortfolioList from portfolioList. Sorting makes a new list and copies it into the existing
 * sortedPortfolioList object, so portfolioList itself is not reordered. The default sort is
 * investment cost, descending.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFOrderType

data class MFPortfolioListViewModel(
    var portfolioList: List<MFPortfolioTransaction> = emptyList(),
    var sortedPortfolioList: MutableList<MFPortfolioTransaction> = ArrayList(),
    var selectedSort: MFPortfolioSummaryTransactionSortElements = MFPortfolioSummaryTransactionSortElements(
        MFPortfolioSummarySortBy.InvestValue,
        MFOrderType.Descending
    )
) {

    /**
     * Returns a new ArrayList holding portfolioList's entries in their current order.
     */
    private fun getPortfolioListData(): List<MFPortfolioTransaction> {
        val dataList = ArrayList<MFPortfolioTransaction>()
        for (transaction in portfolioList) {
            dataList.add(transaction)
        }
        return dataList
    }

    /**
     * Lists the six sort choices offered, in display order. Each gives only the sort field, so its
     * direction comes from the constructor's default.
     */
    fun getPortfolioSchemeListSortList(): ArrayList<MFPortfolioSummaryTransactionSortElements> =
        arrayListOf(
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.InvestValue),
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.CurrentValue),
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.TotalGains),
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.PrevDay),
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.AnnualizedReturns),
            MFPortfolioSummaryTransactionSortElements(MFPortfolioSummarySortBy.AbsoluteReturns)
        )

    /**
     * Read-only access to the current selectedSort.
     */
    val sortOption: MFPortfolioSummaryTransactionSortElements
        get() = selectedSort

    fun init(
        portfolioList: List<MFPortfolioTransaction>,
        sortedPortfolioList: List<MFPortfolioTransaction>,
        selectedSort: MFPortfolioSummaryTransactionSortElements
    ) {
        this.portfolioList = portfolioList
        // sortOrder, called below, clears sortedPortfolioList and refills it, so after init its
        // contents depend only on portfolioList and selectedSort.
        this.sortedPortfolioList.addAll(sortedPortfolioList)
        this.selectedSort = selectedSort
        // Must run after both fields above are set, since it reads them to build the ordered list.
        sortOrder()
    }

    fun sortOrder() {
        // Clearing here means that if the selected field matches none of the branches below,
        // sortedList is null and sortedPortfolioList is left empty.
        sortedPortfolioList.clear()
        val originalPortfolioList: MutableList<MFPortfolioTransaction> = ArrayList()
        originalPortfolioList.clear()
        originalPortfolioList.addAll(getPortfolioListData())

        val sortOrder = selectedSort.sortOrder
        val selectedElement = selectedSort.selectedSortElement

        // For nullable fields a null value sorts as 0.0. For example, InvestValue ascending with
        // costs null, 500.0 and 200.0 gives null, 200.0, 500.0. sortedBy is stable, so equal keys
        // keep their input order.
        val sortedList = when (selectedElement) {
            MFPortfolioSummarySortBy.InvestValue -> {
                if (sortOrder == MFOrderType.Ascending) {
                    portfolioList.sortedBy { it.investmentCost ?: 0.0 }
                } else {
                    portfolioList.sortedByDescending { it.investmentCost ?: 0.0 }
                }
            }

            MFPortfolioSummarySortBy.CurrentValue -> {
                if (sortOrder == MFOrderType.Ascending) {
                    // amount is compared directly, with no 0.0 fallback.
                    portfolioList.sortedBy { it.amount }
                } else {
                    portfolioList.sortedByDescending { it.amount }
                }
            }

            MFPortfolioSummarySortBy.TotalGains -> {
                if (sortOrder == MFOrderType.Ascending) {
                    portfolioList.sortedBy { it.gains ?: 0.0 }
                } else {
                    portfolioList.sortedByDescending { it.gains ?: 0.0 }
                }
            }

            MFPortfolioSummarySortBy.PrevDay -> {
                if (sortOrder == MFOrderType.Ascending) {
                    // navChange is compared directly, like amount above.
                    portfolioList.sortedBy { it.navChange }
                } else {
                    portfolioList.sortedByDescending { it.navChange }
                }
            }

            MFPortfolioSummarySortBy.AnnualizedReturns -> {
                if (sortOrder == MFOrderType.Ascending) {
                    portfolioList.sortedBy { it.annualizedReturns ?: 0.0 }
                } else {
                    portfolioList.sortedByDescending { it.annualizedReturns ?: 0.0 }
                }
            }

            MFPortfolioSummarySortBy.AbsoluteReturns -> {
                if (sortOrder == MFOrderType.Ascending) {
                    portfolioList.sortedBy { it.gainPercentage ?: 0.0 }
                } else {
                    portfolioList.sortedByDescending { it.gainPercentage ?: 0.0 }
                }
            }

            else -> null
        }

        if (sortedList != null && selectedSort.selectedSortElement == MFPortfolioSummarySortBy.PortfolioName) {
            sortedPortfolioList.clear()
            sortedPortfolioList.addAll(sortedList)
        } else if (sortedList != null) {
            sortedPortfolioList.clear()
            sortedPortfolioList.addAll(sortedList)
        }
    }

    /**
     * Replaces the source list and re-sorts it with the current selectedSort.
     */
    fun updatePortfolioScheme(portfolioList: List<MFPortfolioTransaction>) {
        val tempPortfolioSchemeList: List<MFPortfolioTransaction> = emptyList()
        this.portfolioList = portfolioList
        sortOrder()
    }

    /**
     * Changes the sort and re-sorts the existing portfolioList with it.
     */
    fun updateSortOption(selectedSort: MFPortfolioSummaryTransactionSortElements) {
        this.selectedSort = selectedSort
        sortOrder()
    }
}
