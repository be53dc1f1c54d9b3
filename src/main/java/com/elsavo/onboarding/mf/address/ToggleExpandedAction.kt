/*
 * Click action that flips the shared isExpanded state on each call.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(private val isExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExpanded.value = !isExpanded.value
    }
}
