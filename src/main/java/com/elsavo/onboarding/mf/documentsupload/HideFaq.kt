/*
 * Callback that sets showFaq to false, ignoring the Boolean it receives.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState

private class HideFaq(private val showFaq: MutableState<Boolean>): (Boolean) -> Unit {

    override fun invoke(ignored: Boolean) {
        showFaq.value = false
    }

}
