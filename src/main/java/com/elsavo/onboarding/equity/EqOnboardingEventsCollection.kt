/*
 * Starts collecting the view model's events flow with an EqOnboardingEventCollector that writes
 * into the shared loading and error states. The call suspends for as long as collection runs.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOnboardingEventsCollection(
    private val viewModel: EQOBUserFlowViewModel,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>
) {
    suspend fun collectEvents() {
        viewModel.eventsResponse.collect(EqOnboardingEventCollector(viewModel, isLoading, errorMessage))
    }
}
