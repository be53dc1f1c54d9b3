/*
 * Routes API result events into Compose state: loader events set the progress flag, and redirect
 * events raise the navigation flag, navigate to the review screen, and clear the flag after one
 * second.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class AddressNRIContentWithStateEventCollector(
    private val isNavigation: MutableState<Boolean>,
    private val onNavigateToOther: (String) -> Unit,
    private val showProgress: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.ShowProgressLoader -> showProgress.value = value.isLoading
            is ApiResultEvents.RedirectToAnotherScreen -> {
                isNavigation.value = true
                try {
                    onNavigateToOther("reviewscreen")
                } finally {
                    // The one-second wait and reset run in finally, so they happen even when
                    // navigation throws.
                    delay(1000L)
                    isNavigation.value = false
                }
            }
            else -> {}
        }
    }
}
