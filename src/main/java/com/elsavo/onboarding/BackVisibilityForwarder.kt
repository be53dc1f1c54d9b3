/*
 * Forwards every visibility flag it receives straight to the back-button callback.
 */
package com.elsavo.onboarding

internal class BackVisibilityForwarder(
    private val backButtonVisible: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        backButtonVisible(show)
    }
}
