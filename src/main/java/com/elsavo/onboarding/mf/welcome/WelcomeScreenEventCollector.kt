/*
 * Turns each API result event from a flow into updates on screen state: the loader flag, the error
 * text, which bottom sheet is open, a route change, and the sign-in flag. Error events are routed
 * by code string to a single sheet flag or to the forced-update route. A success event carrying a
 * UserExists result splits by auth type. Password users are allowed to sign in. Any other auth
 * type resets stored preferences, saves the typed email and starts the OTP request.
 */
package com.elsavo.onboarding.mf.welcome

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.elsavo.analytics.AnalyticsManager
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.AllowedAuthType
import com.elsavo.network.model.enumeration.FIOTPIdType
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.utils.Preferences


import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

/**
 * Maps each API result event onto screen state; all state holders belong to the
 * caller and are written in place here.
 */
internal class WelcomeScreenEventCollector(
    private val navHostController: NavHostController,
    private val action: MutableState<() -> Unit>,
    private val actionLabel: MutableState<String?>,
    private val isLoadingState: MutableState<Boolean>,
    private val isUserExistsState: MutableState<UserExists?>,
    private val faqViewModel: FaqViewModel,
    private val sharedPreference: Preferences,
    private val emailState: TextFieldStateNew,
    private val welcomeViewModel: WelcomeViewModel,
    private val context: Context,
    private val isSignInEnabledState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isFIBottomSheetState: MutableState<Boolean>,
    private val isFIPBottomSheetState: MutableState<Boolean>,
    private val isBottomErrorSheetVisibleState: MutableState<Boolean>,
    private val showPartnerPortalBottomSheetState: MutableState<Boolean>
) :
    FlowCollector<ApiResultEvents> {
    /**
     * The flow calls this once per event. Only loader, error and object-success events change
     * anything; every other event type is ignored.
     */
    override suspend fun emit(apiEvent: ApiResultEvents) {
        when (apiEvent) {
            is ApiResultEvents.ShowProgressLoader -> {
                // The loader mirrors the event's flag, so a true value stays on until a false
                // flag, an error or a success arrives.
                isLoadingState.value = apiEvent.isLoading
            }

            is ApiResultEvents.ShowError -> {
                // The loader is always stopped and the message stored before any sheet flag is
                // set, so the sheet that opens already has its text.
                isLoadingState.value = false
                errorMessageState.value = apiEvent.message
                // Codes are matched as strings. For example, "1054" opens only the FI sheet, while
                // an unlisted code such as "9999" falls to the default and opens the same error
                // sheet as "1050".
                when (apiEvent.errorCode) {
                    "1051" -> {
                        // "1051" shows no sheet here; it only sets a no-op action labelled "OK" in
                        // the caller's state holders.
                        action.value = {
                        }
                        actionLabel.value = "OK"
                    }

                    "1050" -> {
                        isBottomErrorSheetVisibleState.value = true
                    }

                    "1054" -> {
                        isFIBottomSheetState.value = true
                    }

                    "1069" -> {
                        // For partner portal
                        showPartnerPortalBottomSheetState.value = true
                    }

                    "1055" -> {
                        isFIPBottomSheetState.value = true
                    }

                    "1056" -> {
                        // This code navigates instead of showing a sheet, so no sheet flag
                        // changes.
                        navHostController.navigate("ForceUpdate")
                    }

                    else -> {
                        // Default error sheet
                        isBottomErrorSheetVisibleState.value = true
                    }
                }
            }

            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoadingState.value = false
                // A null payload keeps the earlier UserExists, so the branch below runs again on
                // the last known value. A payload of any other type makes the cast throw.
                apiEvent.data?.let {
                    isUserExistsState.value = it as UserExists
                }
                isUserExistsState.value?.let {
                    // The selected address mode is cleared on every success, before the auth type
                    // is checked.
                    OBDataStore.setSelectedAddressMode(null)
                    // Password users only get the FAQ cleared and sign-in enabled. Every other
                    // auth type takes the OTP path below.
                    if (it.allowedAuthType == AllowedAuthType.Password) {
                        faqViewModel.clearFaqItem()
                        isSignInEnabledState.value = true
                    } else {
                        // The preferences are cleared first because writing the username or
                        // phone-lock flag before clearAll would erase them.
                        sharedPreference.clearAll()
                        sharedPreference.username = emailState.textFieldValue.text
                        sharedPreference.isPhoneLockEnabled = false
                        isSignInEnabledState.value = false

                        welcomeViewModel.fetchLookup()

                        // The OTP is requested for both mobile and email, with the typed email as
                        // the Email identifier.
                        val userRequest = FIUserOTPRequest(
                            FIOtpType.MobileAndEmail,
                            emailState.textFieldValue.text,
                            FIOTPIdType.Email,
                            "onboarding_new"
                        )

                        // The CleverTap id is null when no analytics instance is returned.
                        welcomeViewModel.triggerOTP(
                            userRequest,
                            true,
                            AnalyticsManager.getInstance(context)?.cleverTapID
                        )

                        // The signup analytics event fires only when changeAllowed is true, tagged
                        // with Method "traditional".
                        if (it.changeAllowed) {
                            val json = JSONObject()
                            json.put("Method", "traditional")
                            MFAnalytics.logEventsForSingularEventAnalytics(
                                "new_signup_email_entered",
                                json
                            )
                        }
                    }

                }

            }

            else -> {}
        }
    }

}
