/*
 * Waits 200 ms, then hides the software keyboard, and skips the hide if the controller is null.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

private suspend fun hideKeyboardAfterDelay(keyboardController: SoftwareKeyboardController?) {
    delay(200)
    keyboardController?.hide()
}
