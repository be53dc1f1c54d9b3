/*
 * Collects feature-list results into Compose state: it sets or clears a loading flag, decides
 * whether equity registration is enabled and shows errors through a bottom sheet.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState

import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState

import kotlinx.coroutines.flow.FlowCollector

class KycCompletedFeaturesCollector(
    private val isLoadingState: MutableState<Boolean>,
    private val isEquityEnabledState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBottomErrorSheetVisibleState: MutableState<Boolean>,
) : FlowCollector<FIDataState<Features>> {
    override suspend fun emit(value: FIDataState<Features>) {
        // Each matched branch sets or clears loading; a state other than Success, Error or Loading
        // leaves every flag unchanged.
        if (value is FIDataState.Success) {
            isLoadingState.value = false
            // Equity is enabled only if the "Equity_Reg" feature is present and enabled
            isEquityEnabledState.value = value.data.features.any {
                it.featureId == "Equity_Reg" && it.enabled
            }
        } else if (value is FIDataState.Error) {
            isLoadingState.value = false
            errorMessageState.value = value.error.errorMessage()
            // This collector only sets the error sheet flag and never clears it.
            isBottomErrorSheetVisibleState.value = true
        } else if (value is FIDataState.Loading) {
            isLoadingState.value = true
        }
    }
}
