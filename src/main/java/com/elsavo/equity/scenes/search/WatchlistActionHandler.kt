/*
 * Toggles a symbol's watchlist membership from search. Removal goes through the view model and its
 * LiveData result is passed to WatchlistRemoveResultHandler, while addition is handed to the
 * fragment's own callback.
 */
package com.elsavo.equity.scenes.search

import androidx.lifecycle.Observer
import com.elsavo.equity.service.model.enumeration.EQSegment

internal class WatchlistActionHandler(private val fragment: SearchFragment) : Function5<String, String, String, EQSegment, Boolean, Unit> {
    override fun invoke(exchange: String, symbol: String, scripCode: String, segment: EQSegment, isInWatchlist: Boolean) {
        // Skipped unless the fragment is added and visible, so viewLifecycleOwner is only read
        // while the fragment is shown.
        if (fragment.isAdded && fragment.isVisible) {
            if (isInWatchlist) {
                // The observer is bound to the view lifecycle, so the result handler stops
                // receiving once the view is destroyed.
                fragment.viewModel.deleteWatchList(0, symbol, exchange, scripCode, segment)
                    .observe(fragment.viewLifecycleOwner, Observer(WatchlistRemoveResultHandler(fragment)))
            } else {
                fragment.addToWatchListCallback(exchange, symbol, scripCode, segment, false)
            }
        }
    }
}
