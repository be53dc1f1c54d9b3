/*
 * Retries the Torvenor initiate request for the chosen product after clearing the error state that
 * the previous failure left.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIProductNew

internal class RetryInitiateTorvenorAction(
    private val showInitiateErrorBottomSheet: MutableState<ApiResultEvents.ShowError?>,
    private val viewModel: TorvenorViewModel,
    private val selectedFIProduct: FIProductNew
) : () -> Unit {
    override fun invoke() {
        // The reset comes before the fetch, so the error state is already null when the new
        // request starts.
        showInitiateErrorBottomSheet.value = null
        viewModel.fetchInitiateTorvenor(selectedFIProduct)
    }
}
