/*
 * Sets the shared showNeedHelp state to false; it takes no arguments.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

internal class HideNeedHelpAction(
    private val showNeedHelp: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showNeedHelp.value = false
    }
}
