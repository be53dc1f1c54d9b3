/*
 * A flow collector that copies the isLoading flag of progress-loader events into a Compose boolean
 * state. It ignores every other ApiResultEvents type, so the state keeps its last value.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.FlowCollector

private class LoadingStateCollector(
    private val loadingState: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(events: ApiResultEvents) {
        if (events is ApiResultEvents.ShowProgressLoader) {
            loadingState.value = events.isLoading
        }
    }
}
