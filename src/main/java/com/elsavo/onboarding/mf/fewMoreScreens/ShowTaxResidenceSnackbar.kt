/*
 * Shows a short snackbar asking the user to make one tax residence the United States, suspending
 * until it is dismissed or times out.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun showTaxResidenceSnackbar(snackBarHostState: SnackbarHostState) {
    snackBarHostState.showSnackbar(
        message = "Please change one of the selected tax residences to the United States to proceed.",
        duration = SnackbarDuration.Short
    )
}
