/*
 * Waits 100 ms, then hides the soft keyboard; with a null controller it only delays.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun hideKeyboardAfterDelay(keyboardController: SoftwareKeyboardController?) {
    delay(100)
    keyboardController?.hide()
}
