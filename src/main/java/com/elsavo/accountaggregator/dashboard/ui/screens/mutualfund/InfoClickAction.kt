/*
 * Wraps an info-click callback as a function object that just calls it.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

class InfoClickAction(
    private val onInfoClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onInfoClicked()
    }
}
