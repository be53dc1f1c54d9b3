/*
 * Holds the state behind a sortable list of mutual-fund portfolio groups, each carrying its own
 * list of schemes. Callers load groups through init or the update methods, set a filter flag, an
 * id-to-scheme-code map and a sort choice, then read the result through sortOrder or
 * sortedPortfolioListFromUIModel. On each read the groups are filtered and every kept group's
 * schemes are re-sorted by one return field. The result is written into the shared
 * sortedPortfolioList, which is rebuilt from scratch on every call.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.network.response.MFPortfolioDashboardSchemes

data class MFPortfolioSchemeInfoUIModel(
    var portfolioList: List<MFPortfolioSchemeInfo> = listOf(),
    var sortedPortfolioList: MutableList<MFPortfolioSchemeInfo> = mutableListOf(),
    var selectedSort: MFPortfolioSummaryTransactionSortElements = MFPortfolioSummaryTransactionSortElements(
        MFPortfolioSummarySortBy.ReturnYear,
        MFOrderType.Descending
    ),
    var isSelectedZeroHolding: Boolean = true,
    var nonZeroHoldingInfo: Map<String, List<String>> = emptyMap()
) {
    val sortOption: MFPortfolioSummaryTransactionSortElements
        get() {
            return selectedSort
        }

    /**
     * Every access reruns sortOrder, so reading this property rewrites sortedPortfolioList and
     * reassigns the schemes of the groups it returns.
     */
    val sortedPortfolioListFromUIModel: List<MFPortfolioSchemeInfo>
        get() {
            return sortOrder()
        }

    fun init(
        portfolioList: List<MFPortfolioSchemeInfo>,
        sortedPortfolioList: List<MFPortfolioSchemeInfo>,
        selectedSort: MFPortfolioSummaryTransactionSortElements,
        isSelectedZeroHolding: Boolean
    ) {
        this.portfolioList = portfolioList
        // This appends rather than replaces, so calling init twice leaves duplicates until the
        // next sortOrder call clears the list.
        this.sortedPortfolioList.addAll(sortedPortfolioList)
        this.selectedSort = selectedSort
        this.isSelectedZeroHolding = isSelectedZeroHolding
    }

    fun updateNonZeroHoldingInfo(info: Map<String, List<String>>) {
        this.nonZeroHoldingInfo = info
    }

    /**
     * This has the same effect as updateNonZeroHoldingInfo, and it stores the caller's map with
     * its mutable lists as given.
     */
    fun updateZeroHoldingsSchemeInfoMap(nonZeroHoldingsSchemeInfo: Map<String, MutableList<String>>) {
        this.nonZeroHoldingInfo = nonZeroHoldingsSchemeInfo
    }

    /**
     * The groups are never reordered here, only the schemes inside each group. The return value is
     * the sortedPortfolioList field itself, so a later call clears and refills the list a caller
     * is already holding.
     */
    fun sortOrder(): List<MFPortfolioSchemeInfo> {
        sortedPortfolioList.clear()
        val listToSort = mutableListOf<MFPortfolioSchemeInfo>()
        listToSort.clear()

        listToSort.addAll(getZeroOrNonZeroPortfolioLists())

        for (item in listToSort) {
            val order = selectedSort.sortOrder
            val selectedSortElement = selectedSort.selectedSortElement
            when {
                // For example, with ReturnYear and Descending, a group whose schemes have one-year
                // returns 4, 9 and 7 ends up ordered 9, 7, 4.
                selectedSortElement == MFPortfolioSummarySortBy.ReturnYear -> {
                    if (order == MFOrderType.Ascending) {
                        // When the filter flag is true, the items are the same objects held in
                        // portfolioList, so this assignment reorders their schemes there too.
                        item.schemes = item.schemes?.sortedBy { it.oneYearReturns }
                    } else {
                        item.schemes = item.schemes?.sortedByDescending { it.oneYearReturns }
                    }
                }

                selectedSortElement == MFPortfolioSummarySortBy.ReturnThreeYear -> {
                    if (order == MFOrderType.Ascending) {
                        item.schemes = item.schemes?.sortedBy { it.threeYearReturns }
                    } else {
                        item.schemes = item.schemes?.sortedByDescending { it.threeYearReturns }
                    }
                }

                selectedSortElement == MFPortfolioSummarySortBy.ReturnFiveYear -> {
                    if (order == MFOrderType.Ascending) {
                        item.schemes = item.schemes?.sortedBy { it.fiveYearReturns }
                    } else {
                        item.schemes = item.schemes?.sortedByDescending { it.fiveYearReturns }
                    }
                }

                selectedSortElement == MFPortfolioSummarySortBy.InceptionReturn -> {
                    if (order == MFOrderType.Ascending) {
                        item.schemes = item.schemes?.sortedBy { it.sinceInceptionReturns }
                    } else {
                        item.schemes = item.schemes?.sortedByDescending { it.sinceInceptionReturns }
                    }
                }

                else -> item.schemes = null
            }
            // Every filtered group is added, including one whose schemes were just set to null.
            sortedPortfolioList.add(item)
        }
        return sortedPortfolioList
    }


    /**
     * This keeps only schemes whose schemeCode appears in the map entry for the group's id, and
     * each kept group is a new object. For example, with the map {"A": ["S1"]}, group A holding
     * schemes S1 and S2 becomes a copy holding only S1. Group B, which has no map entry, is
     * dropped.
     */
    private fun getNonZeroHoldingsPortfolioList(): List<MFPortfolioSchemeInfo> {
        val nonZeroHoldingsList = mutableListOf<MFPortfolioSchemeInfo>()
        for (mfPortfolioSchemeInfo in portfolioList) {
            val filteredScheme = nonZeroHoldingInfo[mfPortfolioSchemeInfo.id]

            val MFPortfolioDashboardSchemesList = mutableListOf<MFPortfolioDashboardSchemes>()
            MFPortfolioDashboardSchemesList.clear()
            mfPortfolioSchemeInfo.schemes?.forEach { mfPortfolioDashboardScheme ->
                if (filteredScheme != null && filteredScheme.contains(mfPortfolioDashboardScheme.schemeCode)) {
                    MFPortfolioDashboardSchemesList.add(mfPortfolioDashboardScheme)
                }
            }

            if (MFPortfolioDashboardSchemesList.isNotEmpty()) {
                nonZeroHoldingsList.add(
                    MFPortfolioSchemeInfo(
                        mfPortfolioSchemeInfo.id,
                        mfPortfolioSchemeInfo.name,
                        mfPortfolioSchemeInfo.type,
                        MFPortfolioDashboardSchemesList,
                        mfPortfolioSchemeInfo.orderId
                    )
                )
            }
        }
        return nonZeroHoldingsList
    }

    /**
     * Despite its name, this returns the original group objects that have at least one scheme, and
     * it drops groups whose schemes are null or empty.
     */
    private fun getZeroHoldingsPortfolioList(): List<MFPortfolioSchemeInfo> {
        val nonZeroHoldingsList = mutableListOf<MFPortfolioSchemeInfo>()
        nonZeroHoldingsList.clear()
        for (mfPortfolioSchemeInfo in portfolioList) {
            if (mfPortfolioSchemeInfo.schemes.isNullOrEmpty().not()) {
                nonZeroHoldingsList.add(mfPortfolioSchemeInfo)
            }
        }

        return nonZeroHoldingsList
    }

    private fun getZeroOrNonZeroPortfolioLists(): List<MFPortfolioSchemeInfo> {
        // When the flag is false and the map is empty, the result is empty, so sortOrder returns
        // an empty list.
        return if (isSelectedZeroHolding) {
            getZeroHoldingsPortfolioList()
        } else if (nonZeroHoldingInfo.isNotEmpty()) {
            getNonZeroHoldingsPortfolioList()
        } else {
            listOf()
        }

    }

    fun updateZeroHoldings(status: Boolean) {
        this.isSelectedZeroHolding = status
    }

    fun updateSortOption(selectedSort: MFPortfolioSummaryTransactionSortElements) {
        this.selectedSort = selectedSort
    }

    /**
     * Groups with null or empty schemes are dropped before they are stored. For example, groups
     * with 3, 0 and null schemes leave only the first.
     */
    fun updatePortfolioSchemeInfo(portfolioList: List<MFPortfolioSchemeInfo>) {
        this.portfolioList = listOf()
        var portfolioListt = mutableListOf<MFPortfolioSchemeInfo>()
        for (o in portfolioList) {
            if ((o.schemes?.size ?: 0) > 0) {
                portfolioListt.add(o)
            }
        }
        this.portfolioList = portfolioListt
    }

    /**
     * Unlike updatePortfolioSchemeInfo, this stores every group, including those with no schemes.
     */
    fun updatePortfolioScheme(portfolioList: List<MFPortfolioSchemeInfo>) {
        this.portfolioList = listOf()
        this.portfolioList = portfolioList
    }

    /**
     * This returns one option for each return field handled in sortOrder, in the same order. Each
     * option relies on the constructor's default order type.
     */
    fun getPortfolioSchemeInfoSortList(): ArrayList<MFPortfolioSummaryTransactionSortElements> {
        return arrayListOf(
            MFPortfolioSummaryTransactionSortElements(
                MFPortfolioSummarySortBy.ReturnYear
            ),
            MFPortfolioSummaryTransactionSortElements(
                MFPortfolioSummarySortBy.ReturnThreeYear
            ),
            MFPortfolioSummaryTransactionSortElements(
                MFPortfolioSummarySortBy.ReturnFiveYear
            ),
            MFPortfolioSummaryTransactionSortElements(
                MFPortfolioSummarySortBy.InceptionReturn
            )
        )

    }
}
