/*
 * Forwards each back-button visibility value, unchanged, to the wrapped callback.
 */
package com.elsavo.onboarding

private class BackButtonVisibilityForwarder(private val backButtonVisible: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        backButtonVisible(value)
    }
}
