/*
 * Reacts to each state of a product investor-info request: Loading sets the shared loading flag,
 * Error shows the error text in a bottom sheet, and Success clears loading and starts the Equity
 * profile status request through the view model.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import kotlinx.coroutines.flow.FlowCollector

class EqReKycProductInfoCollector(
	private val viewModel: ONDDocumentsDownloadViewModel,
	private val isLoading: MutableState<Boolean>,
	private val errorMessage: MutableState<String>,
	private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<FIDataState<OBProductInvestorInfoResponse>> {

	override suspend fun emit(value: FIDataState<OBProductInvestorInfoResponse>) {
		when (value) {
			is FIDataState.Success -> {
				isLoading.value = false

				// The response data is never read; success only triggers the next call, passing
				// the stored token and investor id, the Equity product value and null for the last
				// argument.
				viewModel.fetchProfileStatusAPI(
					viewModel.fiAccessToken(),
					viewModel.getInvestorId(),
					FIProductNew.Equity.value,
					null
				)
			}

			is FIDataState.Loading -> isLoading.value = true

			is FIDataState.Error -> {
				errorMessage.value = value.error.errorMessage()
				isBottomErrorSheetVisible.value = true
				isLoading.value = false
			}
		}
	}
}
