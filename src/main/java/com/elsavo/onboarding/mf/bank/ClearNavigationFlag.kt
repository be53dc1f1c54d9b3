/*
 * Suspends for one second, then sets the given navigation flag back to false.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun clearNavigationFlagAfterDelay(setIsNavigation: MutableState<Boolean>) {
    // If the coroutine is cancelled during this wait, the flag keeps its current value.
    delay(1000) // Delay for 1 second
    setIsNavigation.value = false
}
