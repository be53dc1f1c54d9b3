/*
 * Routes the view model's showSnackBar events into an ErrorSnackBarCollector, which reacts only to
 * error events.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel

internal suspend fun MFReKYCEmailVerificationViewModel.collectShowSnackBar(
    showErrorBottomSheet: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    // Suspends until the flow completes, so the caller's coroutine is occupied for that time.
    showSnackBar.collect(
        ErrorSnackBarCollector(
            showErrorBottomSheet,
            errorMessage
        )
    )
}
