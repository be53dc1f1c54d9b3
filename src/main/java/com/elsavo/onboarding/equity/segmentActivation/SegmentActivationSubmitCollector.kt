/*
 * Reacts to the result of the segment submission. Loading turns on isLoading. Error turns it off
 * and opens the error sheet. Success marks navigation as in progress, clears isLoading and calls
 * onNextPressed. The flags are Compose states supplied by the caller, so observers see each
 * change.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBSimpleResponseModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class SegmentActivationSubmitCollector(
    private val isNavigation: MutableState<Boolean>,
    private val onNextPressed: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<FIDataState<OBSimpleResponseModel>> {
    override suspend fun emit(value: FIDataState<OBSimpleResponseModel>) {
        when (value) {
            is FIDataState.Success -> {
                // This is set before onNextPressed, so the flag is already true while the
                // navigation callback runs.
                isNavigation.value = true
                isLoading.value = false
                // The finally block resets isNavigation even if onNextPressed throws. The delay
                // suspends emit, so this collector takes its next value only after that second.
                try {
                    onNextPressed()
                } finally {
                    // Clear the navigation flag one second after navigating
                    delay(1000L)
                    isNavigation.value = false
                }
            }
            is FIDataState.Loading -> {
                isLoading.value = true
            }
            is FIDataState.Error -> {
                isLoading.value = false
                // Every error, whatever its kind or code, shows its message in the sheet.
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
                value.error.errorMessage()
            }
            else -> Unit
        }
    }

}
