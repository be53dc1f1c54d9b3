/*
 * Collects API result events for a Compose screen. A redirect event triggers navigation to the
 * review screen, a loader event sets the progress flag, and all other events are ignored.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ApiResultEventCollector(
    private val isNavigation: MutableState<Boolean>,
    private val onNavigateToOther: (String) -> Unit,
    private val showProgress: MutableState<Boolean>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.RedirectToAnotherScreen -> {
                isNavigation.value = true
                try {
                    // isNavigation stays true for about one second after this call, even if it
                    // throws, because the reset sits in finally after the delay.
                    onNavigateToOther("reviewscreen")
                } finally {
                    delay(1000)

                    isNavigation.value = false
                }
            }

            is ApiResultEvents.ShowProgressLoader -> showProgress.value = value.isLoading
            else -> {}
        }
    }

}
