/*
 * Suspends 100 ms, then hides the software keyboard; a null controller makes the call a no-op.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal class AddressNRIContentWithStateHideKeyboard(private val keyboardController: SoftwareKeyboardController?) {
    suspend fun invoke() {
        delay(100)
        keyboardController?.hide()
    }
}
