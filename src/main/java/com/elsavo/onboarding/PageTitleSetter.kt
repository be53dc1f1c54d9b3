package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles updating the page title.
 *
 * @param pageTitle A mutable state containing the current page title.
 */
class PageTitleSetter(
    private val pageTitle: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newTitle: String) {
        // Stored verbatim, with no trimming or case normalisation here.
        pageTitle.value = newTitle
    }
}
