/*
 * Logs an input-validation front-end error for the nominee submit page, waits, then calls the
 * close callback with false. The wait is a suspending delay, so it must run in a coroutine.
 */
package com.elsavo.bottomsheet

import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import kotlinx.coroutines.delay

private fun invokeCloseCallback(closeButton: (Boolean) -> Unit) {
    closeButton(false)
}

class FailedStatusCloseEffect(
    private val fileUploadErrorMsg: String?,
    private val closeButton: (Boolean) -> Unit
) {

    // Reports the upload error and closes the sheet after 3 seconds, unless the sheet left first
    suspend operator fun invoke() {
        // A null error message is sent as an empty string.
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.FrontEndError(
                errorType = "input_validation_error",
                pageName = "nominee_submit_landing",
                errorMessage = fileUploadErrorMsg.orEmpty()
            )
        )
        delay(3000)
        invokeCloseCallback(closeButton)
    }
}
