package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each profile-status state onto the shared loading, error-message and error-sheet state, and
 * navigates on success.
 */
internal class ProfileStatusCollector(
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<FIDataState<ProfileStatusData>> {
    override suspend fun emit(value: FIDataState<ProfileStatusData>) {
        when (value) {
            is FIDataState.Error -> {
                // Loading is cleared before the error sheet is shown, so a spinner never stays up
                // under the sheet.
                setIsLoading(isLoading, false)
                setErrorMessage(
                    errorMessage,
                    value.error.errorMessage()
                )
                setBottomErrorSheetVisible(isBottomErrorSheetVisible, true)
            }

            is FIDataState.Loading -> setIsLoading(isLoading, true)
            is FIDataState.Success -> {
                setIsLoading(isLoading, false)
                // Continue the journey at the first block that is still incomplete.
                val incompleteStatus =
                    value.data.status.first {
                        it.status == OBStatusType.InComplete
                    }
                // A null block name becomes an empty route segment.
                val statusBlm =
                    incompleteStatus.blockName?.value ?: ""
                navController
                    .navigate(
                        Destinations.getEQUserTypeJourneyRoute(
                            statusBlm,
                            ""
                        )
                    )
            }

        }
    }
}
