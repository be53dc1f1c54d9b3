/*
 * Collects profile-status results and, on success, navigates to the equity journey route for the
 * first onboarding block still marked InComplete. Loading and error states update the loading,
 * error-message and bottom-sheet state in the same way as the other collectors here.
 * isNavigationState stays true from a success until one second after the navigation attempt, even
 * when there is nothing to navigate to.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class KycCompletedNavigationCollector(
    private val navController: NavController,
    private val isLoadingState: MutableState<Boolean>,
    private val isNavigationState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBottomErrorSheetVisibleState: MutableState<Boolean>,
) : FlowCollector<FIDataState<ProfileStatusData>?> {
    override suspend fun emit(value: FIDataState<ProfileStatusData>?) {
        when (value) {
            is FIDataState.Success -> {
                isLoadingState.value = false
                isNavigationState.value = true
                try {
                    // When no block is InComplete there is nothing to navigate to; finally
                    // still clears the flag before emit returns.
                    val incompleteBlock = value.data.status.firstOrNull {
                        it.status == OBStatusType.InComplete
                    } ?: return
                    // A missing block name becomes an empty string, which is still passed to the
                    // route builder together with an empty second argument.
                    val route_blockName = incompleteBlock.blockName?.value.orEmpty()
                    val navRoute = Destinations.getEQUserTypeJourneyRoute(route_blockName, "")
                    navController.navigate(navRoute)
                } finally {
                    // Keep the navigation flag set briefly before clearing it
                    delay(1000L)
                    isNavigationState.value = false
                }
            }

            is FIDataState.Error -> {
                isLoadingState.value = false
                errorMessageState.value = value.error.errorMessage()
                isBottomErrorSheetVisibleState.value = true
            }

            is FIDataState.Loading -> {
                isLoadingState.value = true
            }

            else -> {}
        }
    }
}
