/*
 * Watchlist filter options, each paired with a type string equal to its name.
 */
package com.elsavo.equity.scenes.watchlist

enum class WatchlistFilterOption(val type: String) {
    ALL("ALL"),
    BSE("BSE"),
    NSE("NSE"),
    NFO("NFO"),
    CDS("CDS")
}
