package com.elsavo.onboarding

/**
 * Passes each back button visibility change straight to the wrapped callback.
 */
internal class BackButtonVisibilityForwarder(
    private val backButtonVisible: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        backButtonVisible(value)
    }
}
