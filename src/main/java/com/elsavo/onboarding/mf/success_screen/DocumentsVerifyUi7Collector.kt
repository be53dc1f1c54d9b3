/*
 * Mirrors each profile-status state from the flow into Compose state holders for loading, error
 * message, error sheet and navigation. On success it navigates to the equity journey route of the
 * first block whose status is InComplete. Setting isNavigation before the try and resetting it in
 * the finally after one second means the flag falls back to false whether navigation happens, is
 * skipped by the early return, or throws.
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

class DocumentsVerifyUi7Collector(
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val isNavigation: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>

): FlowCollector<FIDataState<ProfileStatusData>> {

    override suspend fun emit(value: FIDataState<ProfileStatusData>) {

        when(value){

            is FIDataState.Error -> {

                // The spinner is cleared, then the message is written before the sheet becomes
                // visible.
                isLoading.value = false

                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true


            }
            is FIDataState.Loading -> {

                isLoading.value = true

            }
            is FIDataState.Success -> {

                isLoading.value = false
                // Set before entering the try, so the finally always has a raised flag to clear.
                isNavigation.value = true

                try {

                    // If no block is InComplete, there is nothing to navigate to. A null block
                    // name becomes an empty route segment.
                    var nextScreen = (value.data.status.firstOrNull { obd -> obd.status == OBStatusType.InComplete } ?: return).blockName?.value ?: ""

                    val routeUrl = Destinations.getEQUserTypeJourneyRoute(nextScreen, "")

                    navController.navigate(routeUrl) // Navigates to the journey screen of the first incomplete block
                }finally {

                    // Suspends emit for one second, which holds the flag true and pauses the
                    // emitting flow.
                    delay(1000)

                    isNavigation.value = false

                }

            }

        }

    }
}
