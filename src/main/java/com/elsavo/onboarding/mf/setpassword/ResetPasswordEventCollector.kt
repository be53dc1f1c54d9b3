/*
 * Collects reset-password API events and maps them to UI state. Errors go to the confirm-password
 * field or a snackbar. A redirect writes a preference flag and opens the success sheet, and loader
 * events drive isLoading. Every other event is ignored.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.login.LoginUtils
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.utils.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ResetPasswordEventCollector(
    private val formConfirmPasswordState: FormTextValidators,
    private val snackBarHostState: SnackbarHostState,
    private val sharedPreference: Preferences?,
    private var successBottomSheet: MutableState<Boolean>,
    private var isLoading: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.ShowError -> {
                // In-field errors appear under the confirm-password input; all other errors become
                // a short snackbar with no action label.
                if (value.isInFieldError) {
                    formConfirmPasswordState.showError(value.message)
                } else {
                    // showSnackbar suspends until the snackbar is dismissed, so later events wait
                    // behind it.
                    snackBarHostState.showSnackbar(value.message, null, false, SnackbarDuration.Short)
                }
            }

            is ApiResultEvents.RedirectToAnotherScreen -> {
                // The key comes from the stored username plus the password in the event; if
                // sharedPreference is null, the !! throws here.
                val key = LoginUtils.convertKey(
                    sharedPreference!!.username,
                    value.password
                )
                // false is stored under that key before the success sheet is shown.
                sharedPreference?.setKeyValue(key, false)
                successBottomSheet.value = true
            }

            is ApiResultEvents.ShowProgressLoader -> {
                // The loader flag mirrors the event, so both showing and hiding go through here.
                isLoading.value = value.isLoading
            }

            else -> {
                //do nothing
            }
        }
    }
}
