/*
 * Shows a snackbar with the message the state holds at call time, and suspends until that snackbar
 * is dismissed.
 */
package com.elsavo.dashboard.compose.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun showSnackBarErrorMessage(
    snackBarHostState: SnackbarHostState,
    snackBarErrorMessageDelegate: MutableState<String>
) {
    snackBarHostState.showSnackbar(message = snackBarErrorMessageDelegate.value)
}
