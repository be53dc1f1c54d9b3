/*
 * Opens the watchlist editing screen through the fragment's result launcher. It passes the list's
 * title and selected index as extras.
 */
package com.elsavo.equity.scenes.watchlist

import android.content.Intent
import com.elsavo.equity.scenes.EditWatchListActivity
import com.elsavo.equity.scenes.common.ifNotNull

class BindMenuItemClick(private val fragment: WatchListFragment) : (String, Int) -> Unit {
    override fun invoke(title: String, selectedIndex: Int) {
        // The intent is built only inside the ifNotNull block, which receives both the fragment's
        // context and its launcher.
        fragment.context.ifNotNull(fragment.resultLauncher) { context, resultLauncher ->
            val intent = Intent(context, EditWatchListActivity::class.java)
            // The keys "title" and "selected_watchlist" are the names the editing screen must read
            // back.
            intent.putExtra("title", title)
            intent.putExtra("selected_watchlist", selectedIndex)
            resultLauncher.launch(intent)
        }
    }
}
