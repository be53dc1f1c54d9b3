/*
 * On each tick it receives, asks the view model for the callback status of the QR id it was given.
 */
package com.elsavo.bankdetails.presentation.screens

import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel

internal class BankQRCallbackRequest(
    private val viewModel: AddNewBankViewModel,
    private val qrId: String,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(tick: Unit) {
        viewModel.getBankQRCallbackInfo(qrId)
    }
}
