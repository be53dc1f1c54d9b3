/*
 * Closes the identity sheet by setting its view model data to hidden with index -1, then clears
 * Compose focus so no input stays focused.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.ui.focus.FocusManager

import com.elsavo.onboarding.mf.nominee.nomineeState.IdentityBottomSheetData

internal class IdentityDismissHandlerB(
    private val viewModel: NomineeViewModelNew,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        viewModel.updateIdentityBottomSheet(IdentityBottomSheetData(false, -1))
        focusManager.clearFocus()
    }
}
