/*
 * Filters the holdings adapter by only the first word of the search text, in uppercase.
 */
package com.elsavo.equity.scenes.portfolio

import java.util.Locale

internal fun PortfolioHoldingsFragment.performSearch(searchText: String) {
    val searchTerm = searchText.trimStart().toString()
        .uppercase(Locale.getDefault())
    // Leading spaces are trimmed first, so " amc x" filters by "AMC", and empty text filters by an
    // empty term.
    val splitList = searchTerm.split("\\s+".toRegex())
    portfolioRVAdapter?.filter?.filter(splitList[0])
}
