/*
 * Turns each FIDataState<Features> emitted by a flow into writes on Compose MutableState holders.
 * A screen observing them then shows a loader, unlocks equity, or opens an error sheet.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.FlowCollector

private class DocumentsVerifyCollector<T>(
    private var isLoading: MutableState<Boolean>,
    private var isEquityEnabled: MutableState<Boolean>,
    private var errorMessage: MutableState<String>,
    private var isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<FIDataState<Features>> {
    override suspend fun emit(value: FIDataState<Features>) {
        // Success and Error both clear the loader. Error does not reset isEquityEnabled, and
        // Success neither hides an open error sheet nor clears the message.
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                // The Features payload is not inspected, so any success enables equity.
                isEquityEnabled.value=true
            }
            is FIDataState.Error -> {
                isLoading.value = false
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
            }
            is FIDataState.Loading -> isLoading.value = true
        }
    }
}
