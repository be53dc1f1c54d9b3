/*
 * Passes each show/hide flag unchanged to the wrapped back-button visibility callback.
 */
package com.elsavo.onboarding

internal class BackButtonVisibleForwarder(
    private val backButtonVisible: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        backButtonVisible(show)
    }
}
