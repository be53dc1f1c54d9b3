/*
 * Renders the QR row of the UPI options with the bank QR icon and title. Its QR click runs a
 * TopViewHintsQrAction built from this item's viewmodel, QR callback and sheet state. Its
 * other-UPI click is the do-nothing TopViewHintsQrSelected.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.fiadvisor.R
import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel
import com.elsavo.bankdetails.utils.UPIOptionItems

internal class TopViewHintsQrItem(
    private val launchUPIIntentSuccess: (Boolean) -> Unit,
    private val viewModel: AddNewBankViewModel,
    private val qrCall: (Boolean) -> Unit,
    private val showQRCodeSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        UPIOptionItems(
            iconRes = R.drawable.ic_bank_qr,
            title = stringResource(id = R.string.qr_title),
            onQRClick = TopViewHintsQrAction(viewModel, qrCall, showQRCodeSheet),
            onOtherUPIClick = TopViewHintsQrSelected,
            launchUPIIntentSuccess = launchUPIIntentSuccess
        )
    }
}
