/*
 * Handles the results of an OTP request for mobile verification and drives the loading, navigation
 * and bottom-sheet error state. On a success-with-object event it stores the MFOtp and saves the
 * prefixed mobile number. It then passes the number, OTP reference and message to the redirection
 * callback and saves the bare number. When the user-exists response allows a change, it also logs
 * a signup analytics event. Progress events set the loading flag, and errors stop loading and open
 * the bottom sheet with the message. Other events are ignored.
 */
package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState

import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel
import com.elsavo.onboarding.state.TextFieldStateNew

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

internal class MobileVerificationOtpCollector(
    private val isLoading: MutableState<Boolean>,
    private val otpResponse: MutableState<MFOtp?>,
    private val redirectionToOTPFlow: (String, Boolean, String, String, String) -> Unit,
    private val reKYCFlow: Boolean,
    private val countryCodeState: MutableState<TextFieldStateNew>,
    private val mobileState: MutableState<TextFieldStateNew>,
    private val isUserExistResponse: MutableState<UserExists?>,
    private val viewModel: MobileVerificationViewModel,
    private val bottomSheetErrorMessage: MutableState<String?>,
    private val isBottomSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                // A non-null payload is cast to MFOtp, which throws on any other type. A null
                // payload leaves the earlier otpResponse in place, and the block below then runs
                // with that value.
                value.data?.let { otpResponse.value = it as MFOtp }
                otpResponse.value?.let { otp ->
                    // Stored as "+<dialling code><mobile number>", the code taken after "_" in the country key
                    OBDataStore.updateUserRIMobileNumber(
                        "+" + countryCodeState.value.text.substringAfter("_") +
                                mobileState.value.textFieldValue.text
                    )
                    // The second argument is true in the re-KYC flow or when changeAllowed is
                    // true, and a null response counts as false. The last argument picks the
                    // screen name from reKYCFlow alone.
                    redirectionToOTPFlow(
                        mobileState.value.textFieldValue.text,
                        reKYCFlow ||
                                isUserExistResponse.value?.changeAllowed == true,
                        otp.otpReferenceId,
                        otp.message,
                        if (reKYCFlow) OTPScreenName.MFReKycVerification.value
                        else OTPScreenName.MobileVerification.value
                    )
                    // Stores only the typed number without the dialling-code prefix, unlike the
                    // value stored above.
                    OBDataStore.setMfReKycMobileNumber(
                        mobileState.value.textFieldValue.text
                    )
                    // Only a changeAllowed of exactly true logs the event. The user ID in its JSON
                    // payload comes from the view model.
                    if (isUserExistResponse.value?.changeAllowed == true) {
                        val jsonObject = JSONObject()
                        jsonObject.put(
                            "User ID",
                            viewModel.getUUID()
                        )
                        MFAnalytics.logEventsForSingularEventAnalytics(
                            "new_signup_mobile_entered",
                            jsonObject
                        )
                    }
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                // Errors here go to a bottom sheet rather than a plain message field. The message
                // is set before the sheet is made visible.
                bottomSheetErrorMessage.value = value.message
                isBottomSheetVisible.value = true
            }
            else -> {}
        }
    }
}
