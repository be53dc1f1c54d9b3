/*
 * Hides the FAQ by setting the shared flag to false; the visibility argument passed in is never
 * read.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

private class FaqDismissAction(private val showFaq: MutableState<Boolean>): (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        showFaq.value = false
    }
}
