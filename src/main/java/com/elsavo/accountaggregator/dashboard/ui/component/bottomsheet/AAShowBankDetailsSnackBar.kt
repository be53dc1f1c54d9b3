/*
 * Composable snackbar content that ignores the SnackbarData it receives. Instead it draws
 * AccountAggCustomSnackBar from the shared info-type and message states that
 * AAShowBankDetailsInfoClick writes.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elsavo.accountaggregator.dashboard.ui.component.AccountAggCustomSnackBar

internal class AAShowBankDetailsSnackBar(
    private val informationType: MutableState<InformationType>,
    private val snackBarErrorMessage: MutableState<String>
) : @Composable
(SnackbarData) -> Unit {

    @Composable
    override fun invoke(
        snackbarData: SnackbarData
    ) {
        // These states are read during composition, so the snackbar shows their latest values and
        // never the text that was passed to showSnackbar.
        AccountAggCustomSnackBar(
            informationType = informationType.value,
            errorMessage = snackBarErrorMessage.value,
        )
    }
}
