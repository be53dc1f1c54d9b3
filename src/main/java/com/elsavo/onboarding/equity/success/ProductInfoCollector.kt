/*
 * Two flow collectors turn each state of a product investor info request into Compose UI state.
 * Loading sets the loading flag. An error fills the message, shows the bottom error sheet and
 * clears loading. Success clears loading and then starts the equity profile status fetch on the
 * view model. The caller owns the three MutableState holders, and the classes differ only in view
 * model type and an extra else branch that ignores other states.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

import kotlinx.coroutines.flow.FlowCollector
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

class ProductInfoCollector(
    private val viewModel: ONDDocumentsDownloadViewModel,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<FIDataState<OBProductInvestorInfoResponse>> {
    override suspend fun emit(value: FIDataState<OBProductInvestorInfoResponse>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                // The success payload itself is ignored, so the emission only triggers the next
                // call, with the Equity product value and null as the fourth argument.
                viewModel.fetchProfileStatusAPI(
                    viewModel.fiAccessToken(),
                    viewModel.getInvestorId(),
                    FIProductNew.Equity.value,
                    null,
                )
            }

            is FIDataState.Loading -> {
                isLoading.value = true
            }

            is FIDataState.Error -> {
                // The message is written before the sheet becomes visible, and loading is cleared
                // so the UI does not stay busy after a failure.
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
                isLoading.value = false
            }
        }
    }
}


internal class OnriProductInfoCollector(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val isLoadingState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBottomErrorSheetVisibleState: MutableState<Boolean>,
) : FlowCollector<FIDataState<OBProductInvestorInfoResponse>> {

    override suspend fun emit(state: FIDataState<OBProductInvestorInfoResponse>) {
        when (state) {
            is FIDataState.Success -> {
                isLoadingState.value = false
                // This makes the same follow-up call as ProductInfoCollector, taking the token
                // through fiAccessToken, while OnriDdpiDownload reads it from this view model type
                // through getAccessToken.
                viewModel.fetchProfileStatusAPI(
                    viewModel.fiAccessToken(),
                    viewModel.getInvestorId(),
                    FIProductNew.Equity.value,
                    null
                )
            }

            is FIDataState.Loading -> {
                isLoadingState.value = true
            }

            is FIDataState.Error -> {
                errorMessageState.value = state.error.errorMessage()
                isBottomErrorSheetVisibleState.value = true
                isLoadingState.value = false
            }

            else -> Unit
        }
    }
}
