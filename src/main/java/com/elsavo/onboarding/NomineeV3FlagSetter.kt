/*
 * Callback that writes each Boolean it receives into the wrapped nullable Compose state.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

internal class NomineeV3FlagSetter(
    private val isV3Enabled: MutableState<Boolean?>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isV3Enabled.value = value
    }
}
