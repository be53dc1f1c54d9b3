/*
 * Turns OTP request events from email verification into UI state updates and navigation. Loading
 * events toggle the progress flag, and errors clear it and store the message. A success stores the
 * OTP response and passes the typed email, reference ID, message and screen name to the
 * redirection callback. It then saves the email to OBDataStore.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.state.TextFieldStateNew
import kotlinx.coroutines.flow.FlowCollector

internal class EmailVerificationCollector(
    private val centralizedError: MutableState<String?>,
    private val showProgress: MutableState<Boolean>,
    private val otpResponse: MutableState<MFOtp?>,
    private val redirection: (String, Boolean, String?, String?, String) -> Unit,
    private val emailState: MutableState<TextFieldStateNew>
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(result: ApiResultEvents) {
        when (result) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                // Progress is cleared before any redirect, even when no OTP response exists; a
                // payload that is not an MFOtp throws ClassCastException on the cast below.
                showProgress.value = false

                // A null payload keeps the previously received OTP response
                result.data?.let { otpResponse.value = it as MFOtp }
                // If no payload has arrived, now or earlier, nothing redirects and the email is
                // not saved.
                otpResponse.value?.let { otp ->
                    redirection(
                        emailState.value.textFieldValue.text,
                        true,
                        otp.otpReferenceId,
                        otp.message,
                        OTPScreenName.MFReKycVerification.value
                    )
                    OBDataStore.setMfReKycEmail(emailState.value.textFieldValue.text)
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                showProgress.value = result.isLoading
            }

            is ApiResultEvents.ShowError -> {
                // The loader is stopped first, so the error is not shown behind a spinner.
                showProgress.value = false
                centralizedError.value = result.message
            }

            else -> {
                // Ignore unknown/irrelevant states
            }
        }
    }
}
