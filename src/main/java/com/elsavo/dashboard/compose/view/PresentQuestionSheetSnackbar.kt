/*
 * Shows a snackbar with the error-message state's current text, suspending until the snackbar is
 * dismissed.
 */
package com.elsavo.dashboard.compose.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun showPresentQuestionSheetSnackbar(
    snackBarHostState: SnackbarHostState,
    snackBarErrorMessage: MutableState<String>
) {
    snackBarHostState.showSnackbar(snackBarErrorMessage.value)
}
