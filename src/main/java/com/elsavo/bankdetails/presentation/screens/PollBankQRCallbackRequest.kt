/*
 * On each tick it receives, asks the view model to fetch callback status for the QR id fixed at
 * construction.
 */
package com.elsavo.bankdetails.presentation.screens

import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel

internal class PollBankQRCallbackRequest(
    private val viewModel: AddNewBankViewModel,
    private val qrId: String,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(tick: Unit) {
        viewModel.getBankQRCallbackInfo(qrId)
    }
}
