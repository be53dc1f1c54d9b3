/*
 * Shows a snackbar and then clears both request flags, so the snackbar and the info details are
 * not requested again.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun aaShowBankDetailsSnackBarEffect(
    snackBarHostState: SnackbarHostState,
    showSnackBar: MutableState<Boolean>,
    showInfoDetails: MutableState<Boolean>
) {
    // This call suspends until the snackbar is dismissed or times out, and its text is not
    // displayed by AAShowBankDetailsSnackBar.
    snackBarHostState.showSnackbar("This is your bank savings info")
    showSnackBar.value = false
    showInfoDetails.value = false
}
