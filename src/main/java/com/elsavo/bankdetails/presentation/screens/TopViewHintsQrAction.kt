/*
 * Click action for the QR option. It clears the viewmodel's direct-from-UPI and loader flags,
 * requests bank QR info and reports the QR call with true. It then opens the QR sheet and starts
 * polling.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState

import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel

internal class TopViewHintsQrAction(
    private val viewModel: AddNewBankViewModel,
    private val qrCall: (Boolean) -> Unit,
    private val showQRCodeSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setDirectFromUPI(false)
        viewModel.setLoaderView(false)
        viewModel.getBankQRInfo()
        qrCall(true)
        showQRCodeSheet.value = true
        viewModel.startQRPolling()
    }
}
