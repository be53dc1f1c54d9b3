package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

import kotlinx.coroutines.flow.FlowCollector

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
                // Only success chains the equity profile status request, reusing the same token
                // and investor. On Error no request is made.
                viewModel.fetchProfileStatusAPI(
                    viewModel.fiAccessToken(),
                    viewModel.investorId,
                    FIProductNew.Equity.value,
                    null,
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
