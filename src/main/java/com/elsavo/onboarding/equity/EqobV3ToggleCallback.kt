/*
 * Stores each Boolean it receives into the held MutableState, overwriting the previous value,
 * including null.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

class EqobV3ToggleCallback(
    private val isV3Enabled: MutableState<Boolean?>,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        isV3Enabled.value = p1
    }
}
