/*
 * Callback that writes each title it receives into pageTitle, replacing the previous one.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

internal class PageTitleSetter(private val pageTitle: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(titleString: String) {
        pageTitle.value = titleString
    }
}
