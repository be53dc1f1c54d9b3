package com.elsavo.onboarding

/**
 * Handles the visibility interaction for the back button.
 *
 * @param backButtonVisible A function that delegates the visibility state to the provided callback.
 */
class BackButtonVisibleCallback(
    private val backButtonVisible: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Pure pass-through: the value reaches the wrapped callback unchanged.
        backButtonVisible(isVisible)
    }
}
