/*
 * Tells the view model that the name info button was clicked. If the form state's bottom-sheet
 * flag is not yet set, it first hides the soft keyboard and passes a delay of 100 to
 * executeWithDelay.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState

// NAME INFO BUTTON CLICKED
internal suspend fun panNameInfoClick(
    keyboardController: SoftwareKeyboardController?,
    formState: State<PanUiCompleteState.PanUiState>,
    panValidationViewmodel: PanEntryViewmodel,
) {
    var delayTime = 0L
    if (!formState.value.panCommonUiState.isNameInfoBottomSheetClicked) {
        keyboardController?.hide()
        // When the flag is already set, the delay stays 0 and the keyboard is left as it is.
        delayTime = 100L
    }
    executeWithDelay(delayTime) {
        panValidationViewmodel.nameInfoButtonClicked()
    }
}
