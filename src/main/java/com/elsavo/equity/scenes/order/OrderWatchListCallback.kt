package com.elsavo.equity.scenes.order

import com.elsavo.equity.scenes.model.WatchList

/**
 * Watchlist callback that ignores the received list.
 */
internal object OrderWatchListCallback : Function1<List<WatchList>, Unit> {
    /**
     * The body is empty: any list passed here is dropped with no effect.
     */
    override fun invoke(watchList: List<WatchList>) {
    }
}
