/*
 * Handles a back press in the address flow by setting the flag on the view model, then passing the
 * Boolean on to the confirm-sheet callback.
 */
package com.elsavo.onboarding

import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class AddressFlowBackPressHandler(
    private val viewModel: FormViewModel,
    private val showConfirmSheetForAddressFlow: (Boolean) -> Unit
) : ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
        viewModel.isBackPressedFromFormAddressFlow = true
        showConfirmSheetForAddressFlow(value)
    }
}
