/*
 * Reacts to each result of the bank QR callback check, and only a Success state is acted on. When
 * the payload reports success, it clears the loading flag, sets the stop flag that ends polling
 * and shows the loader view. It then passes the payload to the cheque upload callback if a cheque
 * is required, or calls the success navigation callback otherwise. A payload without success
 * clears loading and leaves the stop flag false, so polling goes on.
 */
package com.elsavo.bankdetails.presentation.screens

import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBQRCallbackBankData

internal class BankQRCallbackHandler(
    private val viewModel: AddNewBankViewModel,
    private val onChequeUpload: (OBQRCallbackBankData, Boolean) -> Unit,
    private val onNavigateSuccess: (Boolean) -> Unit,
) : suspend (FIDataState<OBQRCallbackBankData>) -> Unit {
    override suspend fun invoke(state: FIDataState<OBQRCallbackBankData>) {
        when (val res = state) {
            is FIDataState.Success -> {
                if (res.data?.success == true) {
                    if (res.data!!.chequeUploadRequired == true) {
                        viewModel.setLoadingState(false)
                        viewModel.setStopQRCallbackAPI(true)
                        viewModel.setLoaderView(true)
                        onChequeUpload(res.data!!, true)
                    } else {
                        viewModel.setLoadingState(false)
                        viewModel.setStopQRCallbackAPI(true)
                        viewModel.setLoaderView(true)
                        onNavigateSuccess(true)
                    }
                    // The same three state updates run again after either callback returns.
                    viewModel.setLoadingState(false)
                    viewModel.setStopQRCallbackAPI(true)
                    viewModel.setLoaderView(true)
                } else {
                    viewModel.setLoadingState(false)
                    viewModel.setStopQRCallbackAPI(false)
                    viewModel.setLoaderView(true)
                }
            }

            else -> Unit
        }
    }
}
