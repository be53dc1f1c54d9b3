/*
 * Reacts to login API results emitted on a flow. On success it sets the investor contact flag and
 * then either routes to the forced credential change or hands off to the activity's deep-link
 * sign-in check. On errors it writes a message into the errorMessage state and shows the bottom
 * error sheet. Both MutableState values belong to the caller, so writes here are seen wherever the
 * caller reads them.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.elsavo.OnboardActivity
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.utils.Preferences

import kotlinx.coroutines.flow.FlowCollector

class ApiResultCollector(
    private val context: Context,
    private val navigateToEnforceChangeCredentials: (Boolean) -> Unit,
    private val navController: NavController,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithData<*> -> {
                // A payload that is not an MFAuthLogin gives null and falls to the else branch,
                // the same as a false flag.
                val tokenData = value.data as? MFAuthLogin
                if (tokenData?.enforceChangeCredentials == true) {
                    Preferences.getInstance(context).setInvestorContact(true)
                    navigateToEnforceChangeCredentials(true)
                } else {
                    // The contact flag is set the same way in both branches; the deep-link check
                    // runs only when the context is an OnboardActivity, otherwise nothing further
                    // happens.
                    Preferences.getInstance(context)
                        .setInvestorContact(true)
                    (context as? OnboardActivity)?.checkDeepLinkSignIn(
                        context
                    )
                }
            }

            is ApiResultEvents.ShowErrorObject -> {
                when (val networkError = value.networkError) {
                    is MFNetworkError.ClientError -> {
                        val clientError =
                            networkError
                        // Only the first error's code is checked; an empty list or a null code
                        // ends handling with no message and no sheet.
                        if (clientError.errorList.isNotEmpty()) {
                            clientError.errorList.first().code?.let { code ->
                                // Error code 1056 sends the user to the force update screen
                                if (code.trim() == "1056") {
                                    navController.navigate("ForceUpdate")
                                } else {
                                    errorMessage.value = networkError.errorMessage()
                                    isBottomErrorSheetVisible.value = true
                                }
                            }
                        }
                    }

                    else -> {
                        errorMessage.value = networkError.errorMessage()
                        isBottomErrorSheetVisible.value = true
                    }
                }
            }

            is ApiResultEvents.ShowError -> {
                errorMessage.value = value.message
                isBottomErrorSheetVisible.value = true
            }

            else -> {}
        }
    }
}
