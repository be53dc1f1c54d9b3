/*
 * Click handler that asks for a snackbar by raising the shared flag and recording the info type
 * and message. The snackbar composable and the snackbar effect then read these states.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import androidx.compose.runtime.MutableState

internal class AAShowBankDetailsInfoClick(
    private val showSnackBar: MutableState<Boolean>,
    private val informationType: MutableState<InformationType>,
    private val snackBarErrorMessage: MutableState<String>
) : (InformationType, String) -> Unit {

    override fun invoke(infoDetail: InformationType, errorMessage: String) {
        showSnackBar.value = true
        informationType.value = infoDetail
        snackBarErrorMessage.value = errorMessage
    }
}
