/*
 * Lists the sort options for holdings, each with the label shown to the user.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

enum class MFSortOption(val displayName: String) {
    SCHEME_NAME("Scheme Name"),
    INVESTMENT_NAME("Investment Name"),
    STOCK_NAME("Stock Name"),
    INVESTED_VALUE("Invested Value"),
    CURRENT_VALUE("Current Value"),
    PROFIT_LOSS("Profit / Loss"),
    QUANTITY("Quantity"),
    PRICE("Current Price"),
    INVESTMENT_DATE("Investment Date"),
    UNITS("Units"),
    TOTAL_INVESTMENT("Total Investment"),
    NAV("NAV");
    companion object {
        /**
         * Maps a label back to its option by exact match. A label that matches no entry falls back
         * to SCHEME_NAME.
         */
        fun fromDisplayName(displayName: String) = MFSortOption.entries
            .firstOrNull { it.displayName == displayName } ?: SCHEME_NAME
    }
}
