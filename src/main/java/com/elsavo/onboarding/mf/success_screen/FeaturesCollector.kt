/*
 * Collects the state of the feature-list request into shared Compose flags. Loading sets the
 * loading flag. Success clears it and decides whether equity is enabled. An error clears loading,
 * stores the message and shows the bottom error sheet.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.FlowCollector

class FeaturesCollector(private val isLoading: MutableState<Boolean>, private val isEquityEnabled: MutableState<Boolean>,
                        private val errorMessage: MutableState<String>, private val isBottomErrorSheetVisible: MutableState<Boolean>): FlowCollector<FIDataState<Features>> {
    override suspend fun emit(value: FIDataState<Features>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                // True only if some feature has the id "Equity_Reg" and is enabled, so an empty
                // feature list yields false.
                isEquityEnabled.value =
                    value.data.features.any { it.featureId == "Equity_Reg" && it.enabled }
            }

            is FIDataState.Error -> {
                isLoading.value = false
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
            }

            is FIDataState.Loading -> {
                isLoading.value = true
            }
        }
    }
}
