/*
 * Holds a watchlist's filter option, which can be reassigned, and its fixed sort type.
 */
package com.elsavo.equity.scenes

import com.elsavo.equity.scenes.watchlist.WatchlistFilterOption
import com.elsavo.equity.scenes.watchlist.WatchlistSortType

data class WatchListFilter(
    var filter: WatchlistFilterOption,
    val sort: WatchlistSortType
)
