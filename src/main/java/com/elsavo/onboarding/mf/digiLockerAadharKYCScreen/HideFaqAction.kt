/*
 * Sets showFaq to false; the Boolean argument is ignored, so either value hides.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

internal class HideFaqAction(
    private val showFaq: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        showFaq.value = false
    }
}
