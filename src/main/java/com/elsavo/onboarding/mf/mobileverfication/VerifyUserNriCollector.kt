/*
 * Handles the events of the NRI mobile verification request. On success it stores the response and
 * asks the view model for the profile status. It then logs a CleverTap profile update with the
 * full number. It logs two Singular signup events only when the UserExists state it was given
 * allows a change. Loader, error and PanExistError events update the same kinds of state as in
 * UserExistsCollector.
 */
package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.OBVerifyUserMobileNRIResponse
import com.elsavo.network.model.response.UserExists
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel
import com.elsavo.onboarding.state.TextFieldStateNew
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class VerifyUserNriCollector(
    private val isLoading: MutableState<Boolean>,
    private val verifyUserNRIResponse: MutableState<OBVerifyUserMobileNRIResponse?>,
    private val viewModel: MobileVerificationViewModel,
    private val countryCodeState: MutableState<TextFieldStateNew>,
    private val mobileState: MutableState<TextFieldStateNew>,
    private val isUserExistResponse: MutableState<UserExists?>,
    private val errorMessage: MutableState<String?>,
    private val bottomSheetErrorMessage: MutableState<String?>,
    private val isBottomSheetVisible: MutableState<Boolean>,
    private val panExistError: MutableState<ApiResultEvents.PanExistError?>,
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                // A payload of another type throws ClassCastException, and null data leaves the
                // previous response stored.
                events.data?.let {
                    verifyUserNRIResponse.value = it as OBVerifyUserMobileNRIResponse
                }

                // Uses the stored value, so the follow-up work runs again on a null-data success
                // if a response was stored earlier, and is skipped if none was.
                verifyUserNRIResponse.value?.let {
                    viewModel.profileStatus()
                    // The string is "+", then the country code text after the first "_", then the
                    // mobile digits, with no separator.
                    var mobileNumber = "+" + countryCodeState.value.text.substringAfter("_") + mobileState.value.textFieldValue.text
                    // For example, code text "x_971" and digits "5551234" are logged as
                    // "+9715551234".
                    MFAnalytics.logEventsForCleverTapAnalytics(
                        CleverTapEventType.ProfileUpdate(
                            mobileNumber = mobileNumber,
                        ),
                    )

                    // This reads the UserExists state passed in, not the NRI response just stored.
                    val result = isUserExistResponse.value

                    // A null result, or a null or false changeAllowed, skips both Singular events.
                    if (result?.changeAllowed == true) {

                        // Both events carry the same User ID from the view model, one for mobile
                        // entry and one for OTP verification, and they are logged back to back.
                        MFAnalytics.logEventsForSingularEventAnalytics(
                            eventName = "new_signup_mobile_entered",
                            eventData = JSONObject().apply {
                                put("User ID", viewModel.getUUID())
                            }
                        )

                        MFAnalytics.logEventsForSingularEventAnalytics(
                            eventName = "new_signup_mobile_otp_verified",
                            eventData = JSONObject().apply {
                                put("User ID", viewModel.getUUID())
                            }
                        )

                    }

                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = events.isLoading
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                // In-field messages go to the mobile field and mark it to show errors, while other
                // messages open the bottom sheet.
                if (events.isInFieldError) {
                    errorMessage.value = events.message
                    mobileState.value.showErrors()
                } else {
                    bottomSheetErrorMessage.value = events.message
                    isBottomSheetVisible.value = true
                }
            }

            is ApiResultEvents.PanExistError -> {
                // The event is stored as is, and the loading flag is left unchanged.
                panExistError.value = events
            }
            else -> {

            }
        }
    }
}
