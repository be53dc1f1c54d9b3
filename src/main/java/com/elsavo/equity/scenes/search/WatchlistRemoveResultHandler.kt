/*
 * Reacts to a completed watchlist removal. It refreshes the fragment's scrip state, shows a toast,
 * then unchecks the held symbol and hides the bottom sheet's remove option.
 */
package com.elsavo.equity.scenes.search

import com.fiadvisor.R
import com.elsavo.equity.utils.Utils

internal class WatchlistRemoveResultHandler(private val fragment: SearchFragment) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        fragment.notifyScripChange()
        var toastMessage = ""
        // A null or empty message falls back to the deleted_from_watchlist string, so the toast
        // text is never empty.
        if (message != null && !message.isEmpty()) {
            toastMessage = message
        }
        if (toastMessage.isEmpty()) {
            toastMessage = fragment.getString(R.string.deleted_from_watchlist)
        }
        Utils.showToast(fragment.requireContext(), toastMessage)
        // Both calls are null-aware, so no symbol or no open sheet just skips that step.
        fragment.symbolInfo?.isChecked = false
        fragment.modalBottomSheetDialog?.hideRemoveToWatchlistOption()
    }
}
