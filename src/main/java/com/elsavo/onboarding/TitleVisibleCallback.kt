package com.elsavo.onboarding

/**
 * Handles the visibility interaction for the title.
 *
 * @param titleVisible A function that delegates the visibility state to the provided callback.
 */
class TitleVisibleCallback(
    private val titleVisible: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Forwards the flag unchanged; this class keeps no state of its own.
        titleVisible(isVisible)
    }
}
