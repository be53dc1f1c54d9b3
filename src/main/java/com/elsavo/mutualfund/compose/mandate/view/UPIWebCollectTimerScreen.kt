/*
 * Shows a countdown while the mandate request waits for approval in the chosen UPI app, then asks
 * for the mandate status once. The view model owns both the timer and the result flow. The screen
 * starts the timer when it enters composition and stops it when it leaves. A FINISHED timer state
 * triggers updateStatusMandate, whose answer comes back on sharedFlow. A status event clears the
 * stored mandate model, calls onMandateSuccess only for an Active status, and then calls
 * triggerOrderStatusApi in every case; an error event shows its message under the timer.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFUPICollectFlowViewModel
import com.elsavo.mutualfund.services.model.enumeration.MFMandateStatus
import com.elsavo.mutualfund.services.network.request.MFMandateStatusRequest
import com.elsavo.mutualfund.services.network.response.MFMandateStatusResponse
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.TimerViewState
import com.fiadvisor.R

/**
 * Waits while the user approves the UPI web-collect mandate request in the UPI app. When the
 * countdown ends the mandate status is fetched for the stored consumer code; an active mandate
 * calls onMandateSuccess, and any status answer then hands over to triggerOrderStatusApi.
 * withSmsListener is accepted for callers that listen for the bank SMS; this screen does not.
 */
@Composable
fun UPIWebCollectTimerScreen(
    navController: NavController,
    withSmsListener: Boolean = false,
    isFromBankDetails: Boolean = false,
    triggerOrderStatusApi: () -> Unit = {},
    onMandateSuccess: () -> Unit = {},
    viewModel: MFUPICollectFlowViewModel = viewModel()
) {
    val timer = viewModel.timerState.value
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so the timer starts once per entry into composition, and onDispose stops it
    // when the screen leaves, including after Go back pops it.
    DisposableEffect(Unit) {
        viewModel.startTimer()
        onDispose { viewModel.stopTimer() }
    }

    LaunchedEffect(Unit) {
        // Collects for as long as the screen is composed; leaving the composition cancels this
        // coroutine, so results that arrive later are not handled here.
        viewModel.sharedFlow.collect { event ->
            when (event) {
                is ApiResultEvents.SuccessWithMandateStatus<*> -> {
                    // A payload of any other type yields null, so only triggerOrderStatusApi runs.
                    val response = event.data as? MFMandateStatusResponse
                    viewModel.clearMandateUIModel()
                    // Only Active counts as success; any other status still reaches
                    // triggerOrderStatusApi below.
                    if (response?.status == MFMandateStatus.Active) {
                        onMandateSuccess()
                    }
                    triggerOrderStatusApi()
                }

                is ApiResultEvents.ShowErrorObject -> {
                    // The message stays on screen until the screen leaves composition; a later
                    // status event does not clear it.
                    errorMessage = event.networkError.errorMessage()
                }

                else -> {}
            }
        }
    }

    // Runs again on every change of timer state but acts only on FINISHED; with no stored model or
    // consumer code, no request is sent.
    LaunchedEffect(timer.timerState) {
        if (timer.timerState == TimerViewState.FINISHED) {
            viewModel.mandateUIModel?.consumerCode?.let {
                viewModel.updateStatusMandate(MFMandateStatusRequest(consumerCode = it))
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.mf_approve_mandate_via) + " " +
                    (viewModel.mandateUIModel?.upiAppName ?: "UPI")
        )
        // Split into zero-padded minutes and seconds, so 125 gives "02:05" and 59 gives "00:59".
        val seconds = timer.durationRemaining
        Text(
            text = "%02d:%02d".format(seconds / 60, seconds % 60),
            modifier = Modifier.padding(top = 16.dp)
        )
        errorMessage?.let {
            Text(text = it, modifier = Modifier.padding(top = 16.dp))
        }
        TextButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Text(text = stringResource(R.string.go_back))
        }
    }
}
