/*
 * Renders the other-UPI-apps row, mirroring the QR row with the roles swapped. The QR click is an
 * empty lambda. The other-UPI click is a QRPollingStarter given the same viewmodel, QR callback
 * and sheet state.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.fiadvisor.R
import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel
import com.elsavo.bankdetails.utils.UPIOptionItems

internal class TopViewHintsUpiAppsItem(
    private val launchUPIIntentSuccess: (Boolean) -> Unit,
    private val viewModel: AddNewBankViewModel,
    private val qrCall: (Boolean) -> Unit,
    private val showQRCodeSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        UPIOptionItems(
            iconRes = R.drawable.ic_upi_apps,
            title = stringResource(id = R.string.other_upi_apps),
            onQRClick = {},
            onOtherUPIClick = QRPollingStarter(viewModel, qrCall, showQRCodeSheet),
            launchUPIIntentSuccess = launchUPIIntentSuccess
        )
    }
}
