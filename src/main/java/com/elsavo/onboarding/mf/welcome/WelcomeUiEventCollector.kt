/*
 * Handles API events for the welcome screen and picks the next step from the features response. A
 * success event stops loading and stores the features. It then requests the user profile,
 * redirects to a forced credential change, or writes preference flags and checks a deep-link
 * sign-in. Progress events mirror the loading flag, and error events show their message in a
 * bottom sheet.
 */
package com.elsavo.onboarding.mf.welcome

import android.content.Context

import androidx.compose.runtime.MutableState

import com.elsavo.OnboardActivity
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.utils.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class WelcomeUiEventCollector(
    private val isLoading: MutableState<Boolean>,
    private val featuresResponse: MutableState<Features?>,
    private val welcomeViewModel: WelcomeViewModel,
    private val redirectToEnforceChangeCredentials: () -> Unit,
    private val sharedPreference: Preferences?,
    private val context: Context,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                // A null payload keeps the previous features value, and a payload that is not
                // Features makes the cast throw.
                if (events.data != null) featuresResponse.value = events.data as Features
                if (featuresResponse.value?.features?.isNotEmpty() == true) {

                    // An entry counts only if its id is "2fa" and enabled is exactly true, so a
                    // null enabled does not match.
                    val filteredFeatures = featuresResponse.value?.features?.filter { it.featureId == "2fa" && it.enabled == true }

                    if (filteredFeatures?.isNotEmpty() == true) {
                        welcomeViewModel.userProfileResponse()
                    } else {
                        if (OBDataStore.isEnforceChangeCredentials()) {
                            redirectToEnforceChangeCredentials()
                        } else {
                            // Runs only when no entry matched and no credential change is
                            // enforced. A null preferences object skips these writes.
                            sharedPreference?.setInvestorContact(true)
                            sharedPreference?.setEqOtp(true)
                            sharedPreference?.setFNOBanner(false)
                            (context as? OnboardActivity)?.checkDeepLinkSignIn(context)
                        }
                    }
                } else {
                    // An empty or missing feature list leads to the same profile request as a
                    // matching entry does.
                    welcomeViewModel.userProfileResponse()
                }
            }

            is ApiResultEvents.ShowProgressLoader -> isLoading.value = events.isLoading
            is ApiResultEvents.ShowError -> {
                // Loading is switched off before the sheet opens, so the spinner and the error
                // sheet do not show together.
                isLoading.value = false
                errorMessage.value = events.message
                isBottomErrorSheetVisible.value = true
            }
            else -> {}
        }
    }
}
