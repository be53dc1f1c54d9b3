/*
 * Waits 200 milliseconds, then hides the software keyboard; with a null controller only the wait
 * happens.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal suspend fun hideKeyboardAfterDelay(keyboard: SoftwareKeyboardController?) {
    delay(200)
    keyboard?.hide()
}
