/*
 * Collects the save-result flow and calls onSaveChange on each RedirectToAnotherScreen event,
 * ignoring all other events. It suspends until the flow completes.
 */
package com.elsavo.onboarding.equity.nomineee

import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.Flow

suspend fun collectSaveResult(result: Flow<ApiResultEvents>, onSaveChange: () -> Unit) {
    result.collect { event ->
        when (event) {
            is ApiResultEvents.ShowProgressLoader -> {
            }

            is ApiResultEvents.RedirectToAnotherScreen -> {
                // Runs again for every redirect event, so repeated events trigger repeated
                // callbacks.
                onSaveChange()
            }

            else -> {}
        }
    }
}
