/*
 * Refreshes scrip state and shows a removal toast, but leaves the symbol and bottom-sheet state
 * alone.
 */
package com.elsavo.equity.scenes.search

import com.fiadvisor.R
import com.elsavo.equity.utils.Utils

internal class WatchlistRemoveToastHandler(private val fragment: SearchFragment) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        fragment.notifyScripChange()
        var toastMessage = ""
        // For example, a null or empty message shows the deleted_from_watchlist resource text
        // instead.
        if (message != null && !message.isEmpty()) {
            toastMessage = message
        }
        if (toastMessage.isEmpty()) {
            toastMessage = fragment.getString(R.string.deleted_from_watchlist)
        }
        // requireContext throws if the fragment is no longer attached.
        Utils.showToast(fragment.requireContext(), toastMessage)
    }
}
