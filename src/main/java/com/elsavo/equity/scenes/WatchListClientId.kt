/*
 * Pairs a client id with that client's named watchlists.
 */
package com.elsavo.equity.scenes

data class WatchListClientId(
    val clientId: String,
    val watchListName: List<WatchListNames>
)
