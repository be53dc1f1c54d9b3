package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends the user into the equity journey based on profile status, or shows failures in the bottom
 * error sheet.
 */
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
                val blockName = value.data.status.first {
                    // At least one block must be InComplete, or first throws
                    // NoSuchElementException out of emit.
                    it.status == OBStatusType.InComplete
                }.blockName?.value ?: ""
                // A block with no name is passed on as an empty string.
                val route = Destinations.getEQUserTypeJourneyRoute(blockName, "")
                navController.navigate(route)
            }

            is FIDataState.Loading -> {
                isLoadingState.value = true
            }

            is FIDataState.Error -> {
                // Stop loading first, then show the message in the bottom error sheet.
                isLoadingState.value = false
                errorMessageState.value = value.error.errorMessage()
                isBottomErrorSheetVisibleState.value = true
            }

            else -> Unit
        }
    }
}
