/*
 * Stores a new value in the shared selected-data state, after first recording on the view model
 * whether the old value was addressVerification.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class RemSelectedDataUpdater(
    private val viewModel: FormViewModel,
    private val remSelectedDataDelegate: MutableState<String>
) : ((String) -> Unit) {
    override fun invoke(value: String) {
        // The old value is read before it is overwritten. For example, leaving addressVerification
        // for riAddressScreen sets the flag to true.
        if (remSelectedDataDelegate.value == "addressVerification") {
            viewModel.isFromAddressEditFlow = true
        } else {
            viewModel.isFromAddressEditFlow = false
        }
        remSelectedDataDelegate.value = value
    }
}
