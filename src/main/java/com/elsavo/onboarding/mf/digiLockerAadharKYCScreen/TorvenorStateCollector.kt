/*
 * Reacts to the state of a simple onboarding request. Loading shows the spinner. An error hides it
 * and opens the generic error sheet with the message. Success hides it and starts the Torvenor
 * initiate call for the selected product.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBSimpleResponseModel
import kotlinx.coroutines.flow.FlowCollector

private class TorvenorStateCollector(
    private val viewModel: TorvenorViewModel,
    private val selectedFIProduct: FIProductNew,
    private val isLoadingState: MutableState<Boolean>,
    private val isBottomSheetVisibleState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
) : FlowCollector<FIDataState<OBSimpleResponseModel>> {
    override suspend fun emit(value: FIDataState<OBSimpleResponseModel>) {
        when (value) {
            is FIDataState.Success -> {
                isLoadingState.value = false
                // Success leads straight into the initiate request, so each successful emission
                // starts a new one.
                viewModel.fetchInitiateTorvenor(selectedFIProduct, null)
            }

            is FIDataState.Error -> {
                isLoadingState.value = false
                isBottomSheetVisibleState.value = true
                errorMessageState.value = value.error.errorMessage()
            }

            is FIDataState.Loading -> isLoadingState.value = true
        }
    }
}
