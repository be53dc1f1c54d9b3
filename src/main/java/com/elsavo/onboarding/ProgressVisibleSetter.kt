package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles setting the visibility of the progress indicator.
 *
 * @param isProgressVisible A mutable state to hold the visibility of the progress indicator.
 */
class ProgressVisibleSetter(
    private val isProgressVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Sets only progress visibility, unlike MenuIconVisibleCallback, which also changes the
        // menu icon.
        isProgressVisible.value = visible
    }
}
