/*
 * Turns OTP request results into Compose state and a navigation callback. Progress and error
 * events update the loader and the shared error text. A success stores the OTP response and raises
 * isNavigation. It then calls redirection with the entered email, the change-allowed flag, the OTP
 * reference id, the message and a screen name. After a one-second suspend it clears isNavigation
 * again. Redirection runs only when both the OTP response and isUserExists hold values.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.network.model.response.UserExists
import com.elsavo.onboarding.state.TextFieldStateNew
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class WelcomeOtpCollector(
    private val isNavigation: MutableState<Boolean>,
    private val centralizedError: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val otpResponse: MutableState<MFOtp?>,
    private val isUserExists: MutableState<UserExists?>,
    private val redirection: (screenName: String, isEditable: Boolean, otpId: String, otpMsg: String, otpType: String?) -> Unit,
    private val emailState: TextFieldStateNew,
    private val isSignInEnabled: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                value.data?.let {
                    otpResponse.value = it as MFOtp
                }
                // isNavigation is raised before redirection and stays true for at least the
                // one-second delay below, even when redirection is skipped.
                isNavigation.value = true
                // Because delay suspends inside emit, the collecting flow does not deliver its
                // next event until that second has passed.
                try {
                    otpResponse.value?.let {
                        // With sign-in enabled the screen is TwoFactorAuthVerification. Otherwise,
                        // changeAllowed false gives OTPVerification and true gives
                        // EmailVerification. For example, isSignInEnabled false with changeAllowed
                        // true leads to EmailVerification.
                        isUserExists.value?.let { userExists ->
                            redirection(
                                emailState.textFieldValue.text,
                                userExists.changeAllowed,
                                it.otpReferenceId,
                                it.message,
                                if(isSignInEnabled.value)
                                    OTPScreenName.TwoFactorAuthVerification.value
                                else
                                    if (isUserExists.value!!.changeAllowed.not()) {
                                        OTPScreenName.OTPVerification.value
                                    } else {
                                        OTPScreenName.EmailVerification.value
                                    }
                            )
                        }
                    }
                } finally {
                    // Reset the navigation flag after a short delay, even if the redirection failed
                    delay(1000)
                    isNavigation.value = false
                }
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                centralizedError.value = value.message
            }
            else -> {}
        }
    }
}
