package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles the visibility interaction for the menu icon and progress indicator.
 *
 * @param menuIconVisible A function that delegates the visibility state to the provided callback.
 * @param isProgressVisible A mutable state to hold the visibility of the progress indicator.
 */
class MenuIconVisibleCallback(
    private val menuIconVisible: (Boolean) -> Unit,
    private val isProgressVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // The menu icon and the progress indicator always receive the same value, so this callback
        // cannot toggle one alone.
        menuIconVisible(visible)
        isProgressVisible.value = visible
    }
}
