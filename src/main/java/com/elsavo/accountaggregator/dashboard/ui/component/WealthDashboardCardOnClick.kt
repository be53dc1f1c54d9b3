/*
 * A click handler that forwards every call straight to the wrapped onClick lambda.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

private class WealthDashboardCardOnClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
