/*
 * Suspends for 100 milliseconds, then hides the software keyboard. If the controller is null, it
 * only waits.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun hideKeyboardAfterDelay(keyboardController: SoftwareKeyboardController?) {
    delay(100) // Delay in milliseconds
    keyboardController?.hide()
}
