/*
 * Filters the portfolio list by the first word of the search text.
 */
package com.elsavo.equity.scenes.portfolio

import java.util.Locale

internal suspend fun PortfolioPositionFragment.performSearch(searchText: String) {
    // Leading spaces are trimmed first, so "  ab cd" gives "AB"; empty input filters by an empty
    // string.
    val trimmed = searchText.trimStart().uppercase(Locale.getDefault()).split("\\s+".toRegex())
    portfolioRVAdapter?.filter?.filter(trimmed[0])
}
