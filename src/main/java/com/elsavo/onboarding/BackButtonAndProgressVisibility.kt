/*
 * Fans one show/hide flag out to the title-visibility callback and then the progress-visibility
 * callback.
 */
package com.elsavo.onboarding

internal class BackButtonAndProgressVisibility(
    private val isTitleVisible: (Boolean) -> Unit,
    private val updateProgressVisibility: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        isTitleVisible(show)
        updateProgressVisibility(show)
    }
}
