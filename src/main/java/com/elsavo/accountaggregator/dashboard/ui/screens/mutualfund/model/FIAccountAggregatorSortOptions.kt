/*
 * Maps an investment type to the sort choices offered for it. computeSortOptions is a plain lookup
 * that builds a fresh list of wrapped MFSortOption values in a fixed order on each call. Because
 * the when is used as the return value and has no else branch, the compiler requires its three
 * branches to cover every InvestmentType value.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model

import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption

/**
 * Data class equality means two wrappers holding the same option compare equal.
 */
data class FIAccountAggregatorSortOptions(
    val type: MFSortOption
){
    companion object {
        /**
         * The order of entries in each branch is the order callers receive, and nothing is cached
         * between calls.
         */
        fun computeSortOptions(
            productType: InvestmentType
        ):List<FIAccountAggregatorSortOptions>{
            return when(productType){
                InvestmentType.MUTUAL_FUND -> listOf(
                    FIAccountAggregatorSortOptions(
                        MFSortOption.SCHEME_NAME
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.UNITS
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.NAV
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.CURRENT_VALUE
                    ),
                )

                // Equity keeps CURRENT_VALUE from the mutual-fund list but uses stock name,
                // quantity and price in place of scheme name, units and NAV.
                InvestmentType.EQUITY -> listOf(
                    FIAccountAggregatorSortOptions(
                        MFSortOption.STOCK_NAME
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.QUANTITY
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.PRICE
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.CURRENT_VALUE
                    ),
                )

                // Other investments get three options rather than four, with no CURRENT_VALUE.
                InvestmentType.OTHERS -> listOf(
                    FIAccountAggregatorSortOptions(
                        MFSortOption.TOTAL_INVESTMENT
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.INVESTMENT_NAME
                    ),
                    FIAccountAggregatorSortOptions(
                        MFSortOption.INVESTMENT_DATE
                    )
                )
            }
        }
    }
}
