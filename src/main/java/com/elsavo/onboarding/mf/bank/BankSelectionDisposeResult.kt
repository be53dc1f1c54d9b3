/*
 * A DisposableEffectResult that writes true into the shared stopQRCallbackAPI state when Compose
 * disposes the effect.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class BankSelectionDisposeResult(
    private val stopQRCallbackAPI: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        stopQRCallbackAPI.value = true
    }
}
