/*
 * Forwards a request to show or hide the PAN number info to the view model. Showing first hides
 * the keyboard and uses a delay of 100. Hiding uses 0.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.ui.platform.SoftwareKeyboardController

// PAN NUM INFO VISIBILITY WITH DELAY
internal suspend fun panNumInfoVisibilityWithDelay(
    isShow: Boolean,
    keyboardController: SoftwareKeyboardController?,
    panValidationViewmodel: PanEntryViewmodel,
) {
    var delayTime = 0L
    if (isShow) {
        keyboardController?.hide()
        delayTime = 100L
    }
    executeWithDelay(delayTime) {
        panValidationViewmodel.panNumInfoVisibility(isShow)
    }
}
