package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.runtime.MutableState

// Read and write the Boolean state used by the wealth summary card.
private fun readWealthSummaryFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setWealthSummaryFlag(state: MutableState<Boolean>, value: Boolean) {
    // Writing here notifies composables that read this state, so they recompose.
    state.value = value
}
