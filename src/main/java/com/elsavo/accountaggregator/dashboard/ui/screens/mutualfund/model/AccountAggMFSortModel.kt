/*
 * Keeps one aggregator response together with a sorted copy of its item list, for mutual funds,
 * equities or other investments. init must run first: it stores the response, wraps its list in
 * the matching sorted-items variant, derives the investment type and its sort options, then sorts.
 * updateSortOption changes the criteria and sorts the current list again. getSortedResponse copies
 * the stored response with the sorted list in place of the original. Before init, sortedItems is
 * null, so sorting does nothing and getSortedResponse returns null.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model

import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggSortOrderType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption
import java.util.Locale

data class AccountAggMFSortModel(
    private var originalResponse: AccountAggResponse? = null,
    private var sortedItems: AccountAggSortedItems? = null,
    var selectedSort: MFSortOption = MFSortOption.SCHEME_NAME,
    private var sortOrder: AccountAggSortOrderType = AccountAggSortOrderType.DESCENDING,
    private var investmentType: InvestmentType = InvestmentType.MUTUAL_FUND,
    private var availableSortOptions: List<FIAccountAggregatorSortOptions> = FIAccountAggregatorSortOptions.computeSortOptions(InvestmentType.MUTUAL_FUND)
) {
    fun init(response: AccountAggResponse, selectedSort: MFSortOption) {
        this.originalResponse = response
        this.selectedSort = selectedSort
        // The sorted-items variant mirrors the response variant, so getSortedResponse can later
        // match them. An Equity response whose stocks list is null throws a NullPointerException
        // here.
        this.sortedItems = when (response) {
            is AccountAggResponse.MutualFund -> AccountAggSortedItems.MutualFund(response.response.schemes)
            is AccountAggResponse.Equity -> AccountAggSortedItems.Equity(response.response.stocks!!)
            is AccountAggResponse.Other -> AccountAggSortedItems.Other(response.response.investments)
        }
        investmentType = when (response) {
            is AccountAggResponse.MutualFund -> InvestmentType.MUTUAL_FUND
            is AccountAggResponse.Equity -> InvestmentType.EQUITY
            is AccountAggResponse.Other -> InvestmentType.OTHERS
        }
        availableSortOptions = FIAccountAggregatorSortOptions.computeSortOptions(investmentType)
        // init does not reset sortOrder, so the first sort uses whatever order is already held,
        // DESCENDING by default.
        applySorting()
    }

    /**
     * Sorting works on the already sorted list. sortedWith is stable, so items with equal keys
     * keep their previous relative order, and the descending reversal then flips those ties.
     */
    fun updateSortOption(sortOption: MFSortOption, orderType: AccountAggSortOrderType) {
        selectedSort = sortOption
        sortOrder = orderType
        applySorting()
    }

    private fun applySorting() {
        // Each branch builds an ascending order first and reverses it afterwards for descending.
        // Every comparison computes both keys from scratch through the same when, so value1 and
        // value2 always share a type.
        sortedItems = when (val currentItems = sortedItems) {
            is AccountAggSortedItems.MutualFund -> {
                val sorted = currentItems.items.sortedWith { item1, item2 ->
                    val value1 = when (selectedSort) {
                        // Names are trimmed and lowercased before comparing. For example, " Beta",
                        // "alpha" and a null name sort ascending as null, "alpha", "beta", because
                        // compareValues puts null before any non-null value.
                        MFSortOption.SCHEME_NAME -> item1.schemeName?.trim()?.lowercase(Locale.getDefault())
                        MFSortOption.NAV -> item1.avgNav ?: 0.0
                        MFSortOption.UNITS -> item1.units ?: 0.0
                        // Invested value is avgNav times units, with missing units counted as 0.
                        // For example, avgNav 10.5 and units 4 give 42.0, and a missing avgNav
                        // gives 0.0.
                        MFSortOption.INVESTED_VALUE -> item1.avgNav?.times(item1.units ?: 0.0) ?: 0.0
                        MFSortOption.CURRENT_VALUE -> item1.currentValue ?: 0.0
                        else -> item1.schemeName?.trim()?.lowercase(Locale.getDefault())
                    }

                    val value2 = when (selectedSort) {
                        MFSortOption.SCHEME_NAME -> item2.schemeName?.trim()?.lowercase(Locale.getDefault())
                        MFSortOption.NAV -> item2.avgNav ?: 0.0
                        MFSortOption.UNITS -> item2.units ?: 0.0
                        MFSortOption.INVESTED_VALUE -> item2.avgNav?.times(item2.units ?: 0.0) ?: 0.0
                        MFSortOption.CURRENT_VALUE -> item2.currentValue ?: 0.0
                        else -> item2.schemeName?.trim()?.lowercase(Locale.getDefault())
                    }

                    compareValues(value1, value2)
                }

                val finalSorted = when (sortOrder) {
                    // Reversing the ascending list moves null scheme names and zero-defaulted
                    // amounts to the end.
                    AccountAggSortOrderType.DESCENDING -> sorted.reversed()
                    else -> sorted
                }

                AccountAggSortedItems.MutualFund(finalSorted)
            }

            is AccountAggSortedItems.Equity -> {
                val sorted = currentItems.items.sortedWith { item1, item2 ->

                    val value1 = when (selectedSort) {

                        MFSortOption.CURRENT_VALUE -> item1.currentValue ?: 0.0
                        // A missing stock name becomes "", so it ties with an empty name and sorts
                        // first when ascending.
                        MFSortOption.STOCK_NAME -> item1.name?.trim()?.lowercase(Locale.getDefault()) ?: ""
                        MFSortOption.QUANTITY -> item1.units ?: 0.0
                        MFSortOption.PRICE -> item1.price ?: 0.0
                        else -> item1.name?.trim()?.lowercase(Locale.getDefault()) ?: ""
                    }

                    val value2 = when (selectedSort) {

                        MFSortOption.CURRENT_VALUE -> item2.currentValue ?: 0.0
                        MFSortOption.STOCK_NAME -> item2.name?.trim()?.lowercase(Locale.getDefault()) ?: ""
                        MFSortOption.QUANTITY -> item2.units ?: 0.0
                        MFSortOption.PRICE -> item2.price ?: 0.0
                        else -> item2.name?.trim()?.lowercase(Locale.getDefault()) ?: ""
                    }

                    compareValues(value1, value2)
                }

                val finalSorted = when (sortOrder) {
                    AccountAggSortOrderType.DESCENDING -> sorted.reversed()
                    else -> sorted
                }

                AccountAggSortedItems.Equity(finalSorted)
            }

            is AccountAggSortedItems.Other -> {
                val sorted = currentItems.items.sortedWith { item1, item2 ->
                    val value1 = when (selectedSort) {
                        MFSortOption.INVESTMENT_NAME -> item1.investmentName?.trim()?.lowercase(Locale.getDefault()) ?: ""
                        // The date is compared by its type's natural ordering with no conversion,
                        // and a null date comes before any value.
                        MFSortOption.INVESTMENT_DATE -> item1.dateOfInvestment
                        MFSortOption.TOTAL_INVESTMENT -> item1.totalValue?.toDouble() ?: 0.0
                        else -> item1.investmentName?.trim()?.lowercase(Locale.getDefault()) ?: ""
                    }

                    val value2 = when (selectedSort) {
                        MFSortOption.INVESTMENT_NAME -> item2.investmentName?.trim()?.lowercase(Locale.getDefault()) ?: ""
                        MFSortOption.INVESTMENT_DATE -> item2.dateOfInvestment
                        MFSortOption.TOTAL_INVESTMENT -> item2.totalValue?.toDouble() ?: 0.0
                        else -> item2.investmentName?.trim()?.lowercase(Locale.getDefault()) ?: ""
                    }

                    compareValues(value1, value2)
                }

                val finalSorted = when (sortOrder) {
                    AccountAggSortOrderType.DESCENDING -> sorted.reversed()
                    else -> sorted
                }

                AccountAggSortedItems.Other(finalSorted)
            }


            // Before init there are no items, so nothing is sorted.
            null -> null
        }
    }

    /**
     * Rebuilds a response of the same variant by copying the stored inner response with only its
     * item list replaced, so every other field comes from the original.
     */
    fun getSortedResponse(): AccountAggResponse? {
        return when (val sortedItems = sortedItems) {
            is AccountAggSortedItems.MutualFund -> {
                // The safe cast yields null if the stored response is not the matching variant. In
                // that case the method returns null rather than a response with mismatched
                // content.
                val mfResponse = (originalResponse as? AccountAggResponse.MutualFund)?.response
                if (mfResponse != null) {
                    AccountAggResponse.MutualFund(
                        mfResponse.copy(
                            schemes = sortedItems.items
                        )
                    )
                } else null
            }
            is AccountAggSortedItems.Equity -> {
                val stockResponse = (originalResponse as? AccountAggResponse.Equity)?.response
                if (stockResponse != null) {
                    AccountAggResponse.Equity(
                        stockResponse.copy(
                            stocks = sortedItems.items
                        )
                    )
                } else null
            }
            is AccountAggSortedItems.Other -> {
                val otherResponse = (originalResponse as? AccountAggResponse.Other)?.response
                if (otherResponse != null) {
                    AccountAggResponse.Other(
                        otherResponse.copy(
                            investments = sortedItems.items
                        )
                    )
                } else null
            }
            // Returns null when init has never been called.
            null -> null
        }
    }

}
