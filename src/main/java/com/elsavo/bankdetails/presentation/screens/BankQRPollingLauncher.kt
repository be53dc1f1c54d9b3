/*
 * Starts polling for a bank QR callback and handles the answers. If the QR info state holds a
 * success with an id and polling is requested, it launches a coroutine that requests the callback
 * status on every tick until the stop flag is set. It then collects the view model's callback
 * results through BankQRCallbackHandler, which sets that stop flag on success.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.State
import com.elsavo.bankdetails.data.network.response.QRCodeResponse
import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel
import com.elsavo.bankdetails.utils.periodicFlow
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBQRCallbackBankData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

internal class BankQRPollingLauncher(
    private val viewModel: AddNewBankViewModel,
    private val bankQrInfoState: State<FIDataState<QRCodeResponse>>,
    private val shouldPollState: State<Boolean>,
    private val stopQRCallbackState: State<Boolean>,
    private val onChequeUpload: (OBQRCallbackBankData, Boolean) -> Unit,
    private val onNavigateSuccess: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The QR info and poll flag are read once per call, so polling starts only if both are
        // ready at that moment.
        when (val bankQRData = bankQrInfoState.value) {
            is FIDataState.Success -> {
                bankQRData.data.data?.id?.let { id ->
                    if (shouldPollState.value) {
                        scope.launch {
                            // takeWhile checks the stop flag before each tick, and collectLatest
                            // cancels a request still running when the next tick arrives.
                            periodicFlow(5_000)
                                .takeWhile(PollNotStoppedCheck(stopQRCallbackState))
                                .collectLatest(PollBankQRCallbackRequest(viewModel, id))
                        }
                    }
                }
            }

            else -> Unit
        }
        // Runs alongside polling, since polling is launched in its own coroutine in the given
        // scope.
        viewModel.qrCallbackCheck.collectLatest(
            BankQRCallbackHandler(viewModel, onChequeUpload, onNavigateSuccess)
        )
    }
}
