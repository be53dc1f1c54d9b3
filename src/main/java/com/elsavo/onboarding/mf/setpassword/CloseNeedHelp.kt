/*
 * Click callback that hides the need-help view by setting showNeedHelp to false.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState

class CloseNeedHelp(
    private val showNeedHelp: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showNeedHelp.value = false
    }
}
