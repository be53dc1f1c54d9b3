/*
 * Suspends for one second, then resets the given navigation flag to false.
 */
package com.elsavo.onboarding.mf.esign

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun resetNavigationAfterDelay(isNavigation: MutableState<Boolean>) {
    delay(1000)
    isNavigation.value = false
}
