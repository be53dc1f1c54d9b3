package com.elsavo.onboarding.mf.mobileverfication

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import android.app.PendingIntent
import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity

/**
 * Requests a phone-number hint (Play Services Identity API) so the user can pick their number,
 * and handles success/failure by either: launching the returned [PendingIntent] (via
 * [PhoneNumberHintResultHandler]) or setting [isOperationInProgress] and logging the error.
 */
internal class PhoneNumberHintRequest(
  private val context: Context,
  private val phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
  private val isOperationInProgress: MutableState<Boolean>
) {
  /**
   * Returns right away; the outcome reaches one of the two listeners later, and Play Services Task
   * listeners added without an executor run on the main thread.
   */
  fun request() {
    // One handler per request, bound to the same progress state as the failure path.
    val resultHandler = PhoneNumberHintResultHandler(phoneNumberHintIntentResultLauncher, isOperationInProgress)
    Identity.getSignInClient(context)
      .getPhoneNumberHintIntent(
        GetPhoneNumberHintIntentRequest.builder().build()
      )
      .addOnSuccessListener { result -> invokeSuccessCallback(resultHandler, result) }
      .addOnFailureListener { e -> handleHintFailure(isOperationInProgress, e) }
  }

  /**
   * Helpers; each listener passes its own arguments, so the helpers hold no state.
   */
  companion object {
    /** Success callback for Play Services hint request: invoke the provided handler lambda. */
    @JvmStatic
    fun invokeSuccessCallback(handler: (PendingIntent) -> Unit, value: PendingIntent) {
      handler(value)
    }

    /** Failure callback for Play Services hint request: mark operation as failed and log. */
    @JvmStatic
    fun handleHintFailure(state: MutableState<Boolean>, e: Exception) {
      // Set true on failure, the same value the launch-failure path sets.
      state.value = true
      CrashlyticsUtils.logHandledException(Exception("Phone Number Hint failed: ${e.localizedMessage}"))
    }
  }
}
