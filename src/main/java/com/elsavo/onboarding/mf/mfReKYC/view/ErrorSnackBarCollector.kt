/*
 * Flow collector that opens the error bottom sheet for error events and ignores every other event.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.FlowCollector

/* -------------------- */
/* Error Snackbar */
/* -------------------- */

internal class ErrorSnackBarCollector(
    private val showErrorBottomSheet: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(result: ApiResultEvents) {
        // The sheet flag is set even when the message is null, and any earlier message is
        // replaced.
        if (result is ApiResultEvents.ShowError) {
            showErrorBottomSheet.value = true
            errorMessage.value = result.message
        }
    }
}
