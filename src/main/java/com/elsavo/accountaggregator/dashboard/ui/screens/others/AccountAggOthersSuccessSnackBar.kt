/*
 * Shows one snackbar and then lowers the success flag.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun showSuccessSnackBarMessage(
    snackBarHostState: SnackbarHostState,
    showSuccessSnackBar: MutableState<Boolean>
) {
    snackBarHostState.showSnackbar("")
    // showSnackbar suspends until the snackbar is dismissed, so the flag resets only after that.
    showSuccessSnackBar.value = false
}
