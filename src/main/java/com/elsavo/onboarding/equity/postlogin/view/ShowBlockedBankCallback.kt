/*
 * Callback that sets the blocked-bank state to visible with the given string, replacing any
 * previous pair.
 */
package com.elsavo.onboarding.equity.postlogin.view

import androidx.compose.runtime.MutableState

class ShowBlockedBankCallback(
    private val showBlockedBank: MutableState<Pair<Boolean, String>>
) : (String) -> Unit {
    override fun invoke(it: String) {
        showBlockedBank.value = Pair(true, it)
    }
}
