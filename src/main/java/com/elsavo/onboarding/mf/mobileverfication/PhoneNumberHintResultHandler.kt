package com.elsavo.onboarding.mf.mobileverfication

import android.app.PendingIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.elsavo.utils.CrashlyticsUtils

/**
 * Results lambda for the "phone number hint" API.
 *
 * Launches the [PendingIntent] and clears [isOperationInProgress]; on failure to launch it sets
 * [isOperationInProgress] to true and logs the error.
 */
internal class PhoneNumberHintResultHandler(
  private val phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
  private val isOperationInProgress: MutableState<Boolean>
) : (PendingIntent) -> Unit {
  override fun invoke(result: PendingIntent) {
    // A launch that throws is caught here, so it is logged instead of crashing.
    try {
      phoneNumberHintIntentResultLauncher.launch(
        IntentSenderRequest.Builder(result).build()
      )
      // Set false only after launch returns without throwing.
      isOperationInProgress.value = false
    } catch (e: Exception) {
      // The message wraps the cause's localized text.
      isOperationInProgress.value = true
      CrashlyticsUtils.logHandledException(Exception("Launching the PendingIntent failed: ${e.localizedMessage}"))
    }
  }
}
