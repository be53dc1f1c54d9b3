/*
 * Watchlist sort orders by name, LTP or change percentage, each both ways.
 */
package com.elsavo.equity.scenes.watchlist

enum class WatchlistSortType {
    A_Z, Z_A, LTP_ASCENDING, CHANGE_PERCENTAGE_ASCENDING, LTP_DESCENDING, CHANGE_PERCENTAGE_DESCENDING
}
