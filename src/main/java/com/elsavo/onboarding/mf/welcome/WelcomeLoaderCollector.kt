/*
 * Collects API events for the welcome loader. Progress events copy their loading flag into
 * isLoading, and any success-with-data event opens the sheet.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.ApiResultEvents

import kotlinx.coroutines.flow.FlowCollector

internal class WelcomeLoaderCollector(
    private val isLoading: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = events.isLoading
            }

            is ApiResultEvents.SuccessWithData<*> -> {
                // The payload is never read: only the event type matters, and isLoading is left as
                // it is.
                showSheet.value = true
            }

            else -> {}
        }
    }
}
