/*
 * Function object that sets the need-help flag to true on each call; it never sets the flag back
 * to false.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState

/* -------------------- */
/* Need help */
/* -------------------- */

internal class ShowNeedHelpAction(
    private val showNeedHelp: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showNeedHelp.value = true
    }
}
