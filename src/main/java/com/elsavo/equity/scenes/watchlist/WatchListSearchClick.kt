/*
 * Search tap handler. It clears the view model's exchange data first, then asks the listener to
 * show search.
 */
package com.elsavo.equity.scenes.watchlist

import android.view.View

class WatchListSearchClick(private val model: WatchlistViewModel, private val fragment: WatchListFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        model.getInternalExchangeData().value = null
        // Does nothing when no search listener is set.
        fragment.searchListener?.showSearch()
    }
}
