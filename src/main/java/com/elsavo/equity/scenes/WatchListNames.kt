/*
 * Associates a watchlist name with its filter and sort settings.
 */
package com.elsavo.equity.scenes

data class WatchListNames(
    val name: String,
    val watchListFilter: WatchListFilter
)
