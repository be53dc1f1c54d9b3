package com.elsavo.bottomsheet

import android.os.Handler
import android.os.Looper
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics

/**
 * Always reports false to the callback; the flag's meaning is left to the caller.
 */
private fun invokeCloseCallback(closeButton: (Boolean) -> Unit) {
    closeButton(false)
}

class FailedStatusCloseEffect(
    private val fileUploadErrorMsg: String?,
    private val closeButton: (Boolean) -> Unit
) {

    // Closes the sheet after 3 seconds and reports the upload error
    suspend operator fun invoke() {
        // postDelayed returns at once, so the error event below is logged before the sheet closes,
        // not after.
        Handler(Looper.getMainLooper()).postDelayed(
            { invokeCloseCallback(closeButton) },
            3000
        )
        // A null message is sent as an empty description.
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.FrontEndError(
                errorType = "input_validation_error",
                pageName = "nominee_submit_landing",
                errorMessage = fileUploadErrorMsg.orEmpty()
            )
        )
    }
}
