/*
 * Two collectors turn profile-status results into navigation to the equity journey at the first
 * block whose status is InComplete. They also drive shared loading, error text and error-sheet
 * flags. The first collector falls back to an empty block name when no block qualifies or the
 * block has no name. The second collector also raises a navigation flag around the navigate call
 * and clears it only after a one-second delay.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay

internal class ProfileStatusCollector(
    private val navController: NavController,
    private val isLoadingState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBottomErrorSheetVisibleState: MutableState<Boolean>,
) : FlowCollector<FIDataState<ProfileStatusData>> {
    override suspend fun emit(value: FIDataState<ProfileStatusData>) {
        when (value) {
            is FIDataState.Success -> {
                isLoadingState.value = false
                // Continue the journey at the first incomplete onboarding block
                val blockName = value.data.status.firstOrNull {
                    // When no block is InComplete, an empty string is passed on.
                    it.status == OBStatusType.InComplete
                }?.blockName?.value ?: ""
                // For example, blocks A Complete, B InComplete and C InComplete route to B's
                // journey. The second argument is always an empty string here.
                val route = Destinations.getEQUserTypeJourneyRoute(blockName, "")
                navController.navigate(route)
            }

            is FIDataState.Loading -> {
                isLoadingState.value = true
            }

            is FIDataState.Error -> {
                isLoadingState.value = false
                errorMessageState.value = value.error.errorMessage()
                isBottomErrorSheetVisibleState.value = true
            }

            else -> Unit
        }
    }
}




/**
 * Same result handling as the collector above, except that success also sets isNavigation to true
 * before routing and clears it afterwards.
 */
class ProfileStatusNavigatingCollector(
    private val isNavigation: MutableState<Boolean>,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<FIDataState<ProfileStatusData>> {
    override suspend fun emit(value: FIDataState<ProfileStatusData>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                isNavigation.value = true
                // first throws NoSuchElementException when no block is InComplete. In that case
                // the finally blocks still run the delay and clear the flag before the exception
                // leaves emit.
                try {
                    // Route to the first block that is still incomplete
                    val journeyType =
                        value.data.status
                            .first { it.status == OBStatusType.InComplete }
                            .blockName
                            ?.value ?: ""
                    val route =
                        Destinations.getEQUserTypeJourneyRoute(
                            journeyType,
                            "",
                        )
                    navController.navigate(route)
                } finally {
                    // The nested finally clears isNavigation even if the delay is cancelled, so
                    // the flag cannot stay true after the collecting coroutine stops.
                    try {
                        delay(1000)
                    } finally {
                        isNavigation.value = false
                    }
                }
            }

            is FIDataState.Loading -> {
                isLoading.value = true
            }

            is FIDataState.Error -> {
                // Errors only update shared state here; unlike LogoutCollector, nothing navigates.
                isLoading.value = false
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
            }
        }
    }
}
