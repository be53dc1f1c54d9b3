/*
 * Click callback that shows the need-help view by setting showNeedHelp to true.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState

class OpenNeedHelp(
    private val showNeedHelp: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showNeedHelp.value = true
    }
}
