package com.elsavo.equity.scenes.search

import com.fiadvisor.R
import com.elsavo.equity.utils.Utils

internal class WatchlistRemoveToastHandler(private val fragment: SearchFragment) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        fragment.notifyScripChange()
        var str = ""
        if (message != null && !message.isEmpty()) {
            str = message
        }
        // A null or empty message falls back to the localized deleted-from-watchlist text, so the
        // toast is never blank.
        if (str.isEmpty()) {
            str = fragment.getString(R.string.deleted_from_watchlist)
        }
        Utils.showToast(fragment.requireContext(), str)
    }
}
