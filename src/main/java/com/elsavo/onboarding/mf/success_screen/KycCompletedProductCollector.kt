/*
 * Collects product investor-info results into loading and error state. A success does not read the
 * response body and instead starts the equity profile-status request through the view model.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

import kotlinx.coroutines.flow.FlowCollector

class KycCompletedProductCollector(
    private val viewModel: ONDDocumentsDownloadViewModel,
    private val isLoadingState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBottomErrorSheetVisibleState: MutableState<Boolean>,
) : FlowCollector<FIDataState<OBProductInvestorInfoResponse>?> {

    override suspend fun emit(value: FIDataState<OBProductInvestorInfoResponse>?) {
        when (value) {
            is FIDataState.Success -> {
                isLoadingState.value = false
                // The request uses the stored access token (empty when null), the investor id and
                // the equity product code, and passes null as the last argument.
                viewModel.fetchProfileStatusAPI(
                    viewModel.fiAccessToken().orEmpty(),
                    viewModel.getInvestorId(),
                    FIProductNew.Equity.value,
                    null
                )
            }
            is FIDataState.Loading -> {
                isLoadingState.value = true
            }
            is FIDataState.Error -> {
                // The error branch does not call the view model, so no profile-status request
                // follows a failure.
                errorMessageState.value = value.error.errorMessage()
                isBottomErrorSheetVisibleState.value = true
                isLoadingState.value = false
            }

            else -> {}
        }
    }
}
