/*
 * Callback that sets showNeedHelp to true, whatever Boolean it is passed.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState

private class ShowNeedHelp(private val showNeedHelp: MutableState<Boolean>): (Boolean) -> Unit {

    override fun invoke(ignored: Boolean) {
        showNeedHelp.value = true
    }

}
