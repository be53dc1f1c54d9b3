/*
 * Waits 100 ms, then hides the software keyboard, skipping the hide when no controller was given.
 */
package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.delay

class KYCDetailScreenKeyboardHide17(
    private val keyboardController: SoftwareKeyboardController?
) {
    suspend operator fun invoke() {
        delay(100)
        keyboardController?.hide()
    }
}
