/*
 * Maps investor-info states onto the spinner, error-message and error-sheet flags. When the
 * request succeeds, it only clears loading and asks the view model to fetch profile status for
 * Equity, using its access token and investor id. The response data itself is not used. On error
 * the spinner is cleared after the sheet is shown.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import kotlinx.coroutines.flow.FlowCollector

class DocumentsVerifyUi8Collector(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>

): FlowCollector<FIDataState<OBProductInvestorInfoResponse>> {

    override suspend fun emit(value: FIDataState<OBProductInvestorInfoResponse>) {

        when(value){

            is FIDataState.Error -> {


                errorMessage.value = value.error.errorMessage()

                isBottomErrorSheetVisible.value = true

                isLoading.value = false

            }
            is FIDataState.Loading -> {

                isLoading.value = true

            }
            is FIDataState.Success -> {

                isLoading.value = false

                // fiAccessToken and fetchProfileStatusAPI are called on viewModel through this
                // with block.
                with(viewModel){

                    // The last argument is null.
                    fetchProfileStatusAPI(
                        fiAccessToken(),
                        viewModel.getInvestorId(),
                        FIProductNew.Equity.value,
                        null
                    )

                }

            }

        }

    }
}
