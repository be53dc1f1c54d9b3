/*
 * Hides the soft keyboard after a 100 ms suspension; a null controller makes it a no-op.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun hideKeyboardAfterDelay(keyboardController: SoftwareKeyboardController?) {
    delay(100)
    keyboardController?.hide()
}
