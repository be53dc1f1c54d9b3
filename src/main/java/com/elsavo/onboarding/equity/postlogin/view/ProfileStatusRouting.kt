/*
 * Turns profile status states into loader, error and navigation updates. On success it raises the
 * navigation flag, routes to the first incomplete block by name, and lowers the flag one second
 * later.
 */
package com.elsavo.onboarding.equity.postlogin.view

import androidx.compose.runtime.MutableState
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import kotlinx.coroutines.delay

internal suspend fun handleProfileStatus(
    showLoader: MutableState<Boolean>,
    isNavigation: MutableState<Boolean>,
    doRouteToUserJourney: (String) -> Unit,
    errorMessage: MutableState<String>,
    state: FIDataState<ProfileStatusData>
) {
    when (state) {
        is FIDataState.Success -> {
            showLoader.value = false
            isNavigation.value = true
            try {
                // Only the first incomplete entry routes. If there is none, or its block name is
                // null, nothing navigates.
                state.data.status
                    .firstOrNull { it.status == OBStatusType.InComplete }
                    ?.blockName?.value?.let { screenName ->
                        doRouteToUserJourney(
                            Destinations.getEQUserTypeJourneyRoute(screenName, "")
                        )
                    }
            } finally {
                // This sits in finally, so the flag clears even if routing throws.
                delay(1000)
                isNavigation.value = false
            }
        }
        is FIDataState.Loading -> showLoader.value = true
        is FIDataState.Error -> {
            showLoader.value = false
            errorMessage.value = state.error.errorMessage()
        }
        else -> {
        }
    }
}
