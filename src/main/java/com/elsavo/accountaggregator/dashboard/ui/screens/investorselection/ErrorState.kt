/*
 * Describes an error as either absent or a message to show.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.investorselection

sealed class ErrorState {
    data object None : ErrorState()
    data class Show(val message: String) : ErrorState()
}
