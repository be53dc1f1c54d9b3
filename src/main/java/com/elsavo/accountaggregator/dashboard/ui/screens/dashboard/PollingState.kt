package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

/**
 * [PollingState] class to maintain if the polling is being performed in aa journey or not
 */
data class PollingState(
    val isPolling: Boolean,
    val isFromFinVu: Boolean,
)
