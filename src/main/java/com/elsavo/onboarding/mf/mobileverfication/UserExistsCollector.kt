/*
 * Handles the events of a mobile-number existence check and starts the next verification step. On
 * success it stores the UserExists response. Then, from the country code field, it either triggers
 * an OTP for code 91 or sends the number for NRI verification through the view model. Errors go to
 * the mobile field when flagged as in-field, otherwise to the bottom sheet, and a PanExistError is
 * kept in its own state.
 */
package com.elsavo.onboarding.mf.mobileverfication

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIOTPIdType
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.InvestorIDBlock
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel
import com.elsavo.onboarding.state.TextFieldStateNew
import kotlinx.coroutines.flow.FlowCollector

internal class UserExistsCollector(
    private val isLoading: MutableState<Boolean>,
    private val isUserExistResponse: MutableState<UserExists?>,
    private val viewModel: MobileVerificationViewModel,
    private val reKYCFlow: Boolean,
    private val context: Context,
    private val countryCodeState: MutableState<TextFieldStateNew>,
    private val mobileState: MutableState<TextFieldStateNew>,
    private val errorMessage: MutableState<String?>,
    private val bottomSheetErrorMessage: MutableState<String?>,
    private val isBottomSheetVisible: MutableState<Boolean>,
    private val panExistError: MutableState<ApiResultEvents.PanExistError?>,
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                // A payload that is not UserExists throws ClassCastException, and a null payload
                // keeps the previously stored value.
                events.data?.let {
                    isUserExistResponse.value = it as UserExists
                }

                // let is called without a null check and the response is never read inside, so the
                // next step is triggered whether or not a response is stored.
                isUserExistResponse.value.let {
                    // Indian numbers get an OTP, other numbers go through NRI verification
                    if (countryCodeState.value.text.substringAfter("_") == "91"
                    ) {

                        // The reference is the raw mobile text. The workflow label depends only on
                        // reKYCFlow, and the investor ID is read from OBDataStore at this moment.
                        val reqBody = FIUserOTPRequest(
                            type = FIOtpType.Mobile,
                            referenceId = mobileState.value.textFieldValue.text,
                            idType = FIOTPIdType.Mobile,
                            workflow = if (reKYCFlow) "MF_REKYC" else "onboarding_new",
                            data = InvestorIDBlock(OBDataStore.getInvestorID()),
                        )

                        // The CleverTap ID passed on is null whenever AnalyticsManager.getInstance
                        // returns null.
                        viewModel.triggerOTP(reqBody, AnalyticsManager.getInstance(context)?.cleverTapID)
                    } else {
                        // This sends the same country code, the text after the first "_", that was
                        // compared with "91" above.
                        val reqBody = OBUserMobileNumberExistRequest(
                            countryCode = countryCodeState.value.text.substringAfter("_"),
                            number = mobileState.value.textFieldValue.text,
                        )
                        viewModel.verifyMobileNumberForNRI(reqBody)
                    }
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = events.isLoading
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                // In-field errors set the message and mark the mobile field to show errors,
                // leaving the bottom sheet hidden.
                if (events.isInFieldError) {
                    errorMessage.value = events.message
                    mobileState.value.showErrors()
                } else {
                    bottomSheetErrorMessage.value = events.message
                    isBottomSheetVisible.value = true
                }
            }

            is ApiResultEvents.PanExistError -> {
                // The event is stored as is, and isLoading is left unchanged.
                panExistError.value = events
            }
            else ->{}
        }
    }
}
