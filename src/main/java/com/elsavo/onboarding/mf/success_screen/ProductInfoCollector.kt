/*
 * Collects the state of the equity registration request. Loading sets the shared loading flag. An
 * error stores the message, shows the bottom error sheet and clears loading. Success clears
 * loading and chains into a profile status request for the equity product.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel
import kotlinx.coroutines.flow.FlowCollector

class ProductInfoCollector(private val viewModel: NRIDocumentsDownloadCompletedViewModel,
    private val isLoading: MutableState<Boolean>, private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>): FlowCollector<FIDataState<OBProductInvestorInfoResponse>> {
    override suspend fun emit(value: FIDataState<OBProductInvestorInfoResponse>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                // The response body is not read. When the view model returns no token, an empty
                // access token is sent, and the last argument is always null.
                viewModel.fetchProfileStatusAPI(
                    viewModel.fiAccessToken().orEmpty(),
                    viewModel.getInvestorId(),
                    FIProductNew.Equity.value,
                    null
                )
            }

            is FIDataState.Loading -> {
                isLoading.value = true
            }

            is FIDataState.Error -> {
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
                isLoading.value = false
            }
        }
    }
}
