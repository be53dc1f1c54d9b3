/*
 * Turns investor-info states into spinner, error-message and error-sheet updates. A success starts
 * the next step, a profile-status request for the Equity product through the view model. The
 * response body is never read; only the fact of success matters. Errors set the message and sheet
 * first and clear the spinner last.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import kotlinx.coroutines.flow.FlowCollector

class DocumentsVerifyUi6Collector(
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

                // Inside with, fiAccessToken and fetchProfileStatusAPI resolve on viewModel, so
                // the token and the investor id both come from the same view model.
                with(viewModel){

                    // The fourth argument is passed as null.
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
