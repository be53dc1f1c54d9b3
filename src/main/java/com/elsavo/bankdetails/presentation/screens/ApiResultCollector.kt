/*
 * Translates network result events into two Compose states the UI observes. A progress event turns
 * the loading flag on, and an error event turns it off and stores the error's message. Success and
 * all other events leave both states untouched.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.FlowCollector

internal class ApiResultCollector(
    private val isLoadingState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithData<*> -> Unit
            is ApiResultEvents.ShowProgressLoader -> isLoadingState.value = true
            is ApiResultEvents.ShowErrorObject -> {
                isLoadingState.value = false
                errorMessageState.value = value.networkError.errorMessage()
            }
            else -> Unit
        }
    }
}
