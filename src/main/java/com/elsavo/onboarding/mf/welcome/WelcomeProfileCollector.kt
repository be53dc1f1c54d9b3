/*
 * Handles the user-profile API result. Progress and error events drive the loader and the error
 * bottom sheet. A success stores the profile and copies its identity fields into preferences. It
 * then logs the user to analytics, plus an activation event on first login only. When phone lock
 * is off, it asks the view model to send an OTP over mobile and email. Nothing past storing the
 * profile happens when preferences are null.
 */
package com.elsavo.onboarding.mf.welcome

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIOTPIdType
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class WelcomeProfileCollector(
    private val isLoading: MutableState<Boolean>,
    private val profileResponse: MutableState<MFUserProfile?>,
    private val sharedPreference: Preferences?,
    private val context: Context,
    private val welcomeViewModel: WelcomeViewModel,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                value.data?.let { profileResponse.value = it as MFUserProfile }
                profileResponse.value?.let {
                    sharedPreference?.apply {
                        setPlId(it.plId)
                        setUsercode(it.token)
                        // The numeric user id is stored as text through string concatenation; a
                        // userId of 42 is stored as "42".
                        setUserID("" + (it.userId))
                        setUserHeadername(it.name)
                        setPhoneNumber(it.mobile)
                        setIsOnBoardingShown(true)
                        setLogin()
                        setInvestorContact(true)
                        setEqOtp(true)
                        setFNOBanner(false)

                        // The id is formatted with an English locale, so its digits stay ASCII
                        // whatever the device locale is.
                        AnalyticsManager.getInstance(this@WelcomeProfileCollector.context)?.logUser(
                            String.format(
                                Locale.ENGLISH, "%d", it.userId
                            )
                        )
                        // The username comes from the profile's email. The header name is written
                        // a second time with the same value.
                        setUsername(it.emailId)
                        setUserHeadername(it.name)

                        MfPrefWrapper.removeDefaultHoldingProfileID()

                        // isFirstLogin is reset right after the event is sent, so the activation
                        // event is logged once until something sets the flag back to true.
                        if (isFirstLogin) {
                            val bundle = Bundle()
                            bundle.putInt("EVENT_PARAM_USER_ID", it.userId)
                            bundle.putString("EVENT_PARAM_TIMESTAMP", Utils.getCurrentDate())
                            bundle.putString("EVENT_PARAM_INSTALL_SOURCE", "Android")
                            AnalyticsManager.getInstance(this@WelcomeProfileCollector.context)?.logEvent(
                                "EVENT_NAME_ACTIVATED_APP", bundle
                            )
                            isFirstLogin = false
                        }

                        if (!isPhoneLockEnabled) {
                            // The OTP request takes its user id from OBDataStore's stored profile,
                            // not from the response handled here.
                            val request = FIUserOTPRequest(
                                FIOtpType.MobileAndEmail,
                                OBDataStore.getUserProfile()?.userId.toString(),
                                FIOTPIdType.User,
                                "2FA",
                            )
                            // isOTPTriggeredForUser is false. The last argument is the analytics
                            // cleverTapID, or null when AnalyticsManager returns no instance.
                            welcomeViewModel.triggerOTP(
                                fiUserOTPRequest = request,
                                isOTPTriggeredForUser = false,
                                AnalyticsManager.getInstance(this@WelcomeProfileCollector.context)?.cleverTapID
                            )
                        }
                    }

                    return
                }
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                errorMessage.value = value.message
                isBottomErrorSheetVisible.value = true
            }
            else -> {}
        }
    }
}
