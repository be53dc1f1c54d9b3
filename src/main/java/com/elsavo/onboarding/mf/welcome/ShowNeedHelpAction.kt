package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

/**
 * Lambda class for showing need help popup.
 */
class ShowNeedHelpAction(
    private val showNeedHelp: MutableState<Boolean>
) : () -> Unit {
    /**
     * This only sets the flag to true and is safe to call repeatedly.
     */
    override fun invoke() {
        showNeedHelp.value = true
    }
}
