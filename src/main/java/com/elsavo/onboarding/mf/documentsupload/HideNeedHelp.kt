/*
 * No-argument callback that only sets showNeedHelp to false.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState

private class HideNeedHelp(private val showNeedHelp: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        showNeedHelp.value = false
    }

}
