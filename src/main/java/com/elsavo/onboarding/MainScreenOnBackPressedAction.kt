package com.elsavo.onboarding

import androidx.activity.OnBackPressedDispatcherOwner

/**
 * Handles the back action for the main screen.
 *
 * This class triggers the back press action using the [OnBackPressedDispatcherOwner]
 * to delegate navigation handling to the activity.
 *
 * @param dispatcherOwner Provides access to the back press dispatcher for handling back actions.
 */
class MainScreenOnBackPressedAction(
    private val dispatcherOwner: OnBackPressedDispatcherOwner?
) : () -> Unit {
    override fun invoke() {
        // A null owner or dispatcher turns this into a silent no-op rather than a crash.
        dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
    }
}
