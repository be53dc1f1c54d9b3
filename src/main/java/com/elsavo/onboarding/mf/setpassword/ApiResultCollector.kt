/*
 * Turns events from an API result flow into Compose state for the set-password screen. Errors fill
 * the message and open the error sheet, a redirect writes a flag to preferences and opens the
 * success sheet, and loader events mirror the loading flag. Any other event type is ignored.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState

import com.elsavo.login.LoginUtils
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.utils.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class ApiResultCollector(
    private val errorMessages: MutableState<String>,
    private val sharedPreference: Preferences,
    private val isBottomSheetVisible: MutableState<Boolean>,
    private val successBottomSheet: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(apiResultEvents: ApiResultEvents) {
        when (apiResultEvents) {
            is ApiResultEvents.ShowError -> {
                errorMessages.value = apiResultEvents.message
                isBottomSheetVisible.value = true
            }

            is ApiResultEvents.RedirectToAnotherScreen -> {
                // The key comes from both the stored username and the password carried by the
                // event. The value stored under it is set to false before the success sheet is
                // shown.
                val key = LoginUtils
                    .convertKey(
                        sharedPreference.username,
                        apiResultEvents.password
                    )
                sharedPreference?.let { preferences ->
                    preferences.setKeyValue(key, false)
                }

                successBottomSheet.value = true
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = apiResultEvents.isLoading
            }
            else -> {}
        }
    }
}
