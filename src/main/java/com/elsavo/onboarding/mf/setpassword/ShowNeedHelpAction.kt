/*
 * No-argument callback that sets the shared flag to show the need-help content.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState

internal class ShowNeedHelpAction(private val showNeedHelp: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showNeedHelp.value = true
    }
}
