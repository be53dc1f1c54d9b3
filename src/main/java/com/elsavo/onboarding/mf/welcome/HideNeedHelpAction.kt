package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

/**
 * Lambda class for hiding need help popup.
 */
class HideNeedHelpAction(
    private val showNeedHelp: MutableState<Boolean>
) : () -> Unit {
    /**
     * This only sets the flag to false and is safe to call repeatedly.
     */
    override fun invoke() {
        showNeedHelp.value = false
    }
}
