/*
 * Callback that switches to QR polling. It sets DirectFromUPI and the loader view to false and
 * requests fresh QR info. It then calls qrCall with false, hides the QR code sheet, and last of
 * all starts polling.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState
import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel

internal class QRPollingStarter(
    private val viewModel: AddNewBankViewModel,
    private val qrCall: (Boolean) -> Unit,
    private val showQRCodeSheetState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setDirectFromUPI(false)
        viewModel.setLoaderView(false)
        viewModel.getBankQRInfo()
        qrCall(false)
        showQRCodeSheetState.value = false
        viewModel.startQRPolling()
    }
}
