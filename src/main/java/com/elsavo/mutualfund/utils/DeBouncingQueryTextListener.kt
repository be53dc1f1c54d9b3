package com.elsavo.mutualfund.utils

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the query text on only after it has stayed unchanged for DEBOUNCE_PERIOD_MS, so a search
 * runs once per pause in typing instead of on every key. Pending text is dropped when the
 * lifecycle's scope ends. Submitting is left to the SearchView.
 */
class DeBouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : SearchView.OnQueryTextListener {

    private val coroutineScope = lifecycle.coroutineScope
    private var searchJob: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            newText?.let {
                delay(DEBOUNCE_PERIOD_MS)
                onDebouncingQueryTextChange(newText)
            }
        }
        return false
    }

    companion object {
        const val DEBOUNCE_PERIOD_MS = 500L
    }
}
