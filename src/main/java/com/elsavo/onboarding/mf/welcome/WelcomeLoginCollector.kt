/*
 * Handles results of the password login call by writing Compose state and persisting the session.
 * Progress events drive the loader, and errors fill the shared error text. A success stores the
 * login response. For listed emails it hands off to the activity's deep-link sign-in; for other
 * emails it records the enforce-change-credentials flag and requests features. After either path
 * it resets preferences, clears cached data and stores a key built from the entered email and
 * password.
 */
package com.elsavo.onboarding.mf.welcome

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsavo.OnboardActivity
import com.elsavo.dashboard.source.localdatasource.FIDataStore
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.common.TimerHandler
import com.elsavo.login.LoginUtils
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.push.PushPreferences
import com.elsavo.util.SignInType
import com.elsavo.utils.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WelcomeLoginCollector(
    private val centralizedError: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val mfAuthLoginResponse: MutableState<MFAuthLogin?>,
    private val emailState: TextFieldStateNew,
    private val ignoreEmailData: List<String>,
    private val context: Context,
    private val welcomeViewModel: WelcomeViewModel,
    private val sharedPreference: Preferences?,
    private val passwordState: TextFieldStateNew
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                value.data?.let {
                    mfAuthLoginResponse.value = it as MFAuthLogin
                }
                mfAuthLoginResponse.value?.let {
                    // Emails in ignoreEmailData skip the credential-change flag and the feature
                    // request. The deep-link check runs only when the context is an
                    // OnboardActivity; otherwise this branch does nothing.
                    if (ignoreEmailData.contains(emailState.textFieldValue.text)) {
                        if (context is OnboardActivity) {
                            context.checkDeepLinkSignIn(context)
                        }
                    } else {
                        // A null flag counts as false, so the store always receives an explicit
                        // value.
                        if (it.enforceChangeCredentials == true) {
                            OBDataStore.updateEnforceChangeCredentials(true)
                        } else {
                            OBDataStore.updateEnforceChangeCredentials(false)
                        }
                        welcomeViewModel.featureResponse()
                    }

                    // clearAll wipes stored values before the login flag and username are written
                    // back, so these three calls must stay in this order. Clearing later would
                    // erase the values just set.
                    sharedPreference?.clearAll()
                    sharedPreference?.setLogin()
                    sharedPreference!!.setUsername(emailState.textFieldValue.text)

                    val finalPassword = passwordState.text
                    // The stored key still belongs to the previous login here, because setKeyValue
                    // runs further down. If the username derived from that key differs from the
                    // new one, the earlier user's push messages and phone lock setting are
                    // dropped.
                    if (sharedPreference.username != LoginUtils.userNameFromKey(
                            sharedPreference.keyValue!!
                        )
                    ) {
                        PushPreferences.getInstance(context).clearPushMessagesForLastUser()
                        sharedPreference.setPhoneLockEnabled(false)
                    }

                    sharedPreference.setSignInType(SignInType.PasswordSignIn)

                    FIDataStore.clearFIDataStore()
                    Injection.equityRepository.clearEquityCache()
                    TimerHandler.isRefreshToken = true
                    // The new key is built from the entered email and the password field text, and
                    // is written only after the comparison above has read the old key.
                    sharedPreference.setKeyValue(
                        LoginUtils.convertKey(
                            emailState.textFieldValue.text, finalPassword
                        ), false
                    )
                    // The error text is cleared only inside the non-null response branch. A
                    // success with no stored response therefore leaves an earlier error message
                    // showing.
                    centralizedError.value = ""
                    isLoading.value = false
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
