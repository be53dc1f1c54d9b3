/*
 * Collects the profile status and moves into the equity journey on success. Success clears
 * loading, sets the navigation flag, and navigates to the journey screen named by the first block
 * whose status is incomplete. The flag is cleared one second later, even if navigation throws.
 * Loading and error update the shared flags and the error sheet.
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

class ProfileStatusCollector(private val navController: NavController, private val isLoading: MutableState<Boolean>,
                             private val isNavigation: MutableState<Boolean>, private val errorMessage: MutableState<String>,
                             private val isBottomErrorSheetVisible: MutableState<Boolean>): FlowCollector<FIDataState<ProfileStatusData>> {
    override suspend fun emit(value: FIDataState<ProfileStatusData>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                isNavigation.value = true
                try {
                    val screenName: String?
                    val unfilledContainer =
                        value.data.status.firstOrNull { it.status == OBStatusType.InComplete }
                    // If the list is empty or every block is complete, the screen name is null and
                    // an empty string is passed to the route builder.
                    screenName = unfilledContainer?.blockName?.value
                    navController.navigate(
                        Destinations.getEQUserTypeJourneyRoute(
                            screenName ?: "", selectedData = ""
                        )
                    )
                } finally {
                    // Navigation flag stays set for a moment before it is cleared
                    delay(1000)
                    // If the coroutine is cancelled during the delay, this line is skipped and the
                    // flag stays set.
                    isNavigation.value = false
                }
            }

            is FIDataState.Loading -> {
                isLoading.value = true
            }

            is FIDataState.Error -> {
                isLoading.value = false
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
            }
        }
    }
}
