/*
 * Mirrors forgot-password API result events into Compose state. Progress events toggle the loader.
 * A success stores the response and opens a sheet. An error stores its message and shows the error
 * bottom sheet. Success and error both clear the loader, and other event types are ignored.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.ForgotCredentialDataRes
import kotlinx.coroutines.flow.FlowCollector

class WelcomeForgotPasswordCollector(
    private val isLoading: MutableState<Boolean>,
    private val forgotPasswordMailResponse: MutableState<ForgotCredentialDataRes?>,
    private val showSheet: MutableState<Boolean>,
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
                value.data?.let {
                    // The payload is cast unchecked. A null payload keeps any earlier response, so
                    // the sheet can still open from a previous result.
                    forgotPasswordMailResponse.value = it as ForgotCredentialDataRes
                }
                forgotPasswordMailResponse.value?.let {
                    showSheet.value = true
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
