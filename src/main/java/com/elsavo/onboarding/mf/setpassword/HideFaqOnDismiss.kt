/*
 * Dismiss callback that always hides the FAQ view; the Boolean argument is ignored.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState

class HideFaqOnDismiss(
    private val showFaq: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(dismiss: Boolean) {
        showFaq.value = false
    }

}
