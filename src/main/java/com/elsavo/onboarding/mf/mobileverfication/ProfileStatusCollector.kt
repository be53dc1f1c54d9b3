/*
 * Turns the events of a profile status request into Compose state changes and navigation. On
 * success it stores the response and picks the first incomplete block by sequence order. When the
 * view model's status is false, it opens the quick registration flow. Otherwise it navigates only
 * for a PAN search block. Loader events set the loading flag, and errors clear it and show the
 * message in the bottom sheet.
 */
package com.elsavo.onboarding.mf.mobileverfication

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel
import com.elsavo.onboarding.signin.redirectQuickRegFlow
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileStatusCollector(
    private val isLoading: MutableState<Boolean>,
    private val profileStatusResponse: MutableState<ProfileStatusData?>,
    private val formViewModel: FormViewModel,
    private val viewModel: MobileVerificationViewModel,
    private val context: Context,
    private val navController: NavController,
    private val bottomSheetErrorMessage: MutableState<String?>,
    private val isBottomSheetVisible: MutableState<Boolean>,
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                // The payload is cast without a check, so a payload of any other type throws
                // ClassCastException here, while a null payload leaves the earlier stored response
                // in place.
                events.data?.let {
                    profileStatusResponse.value = it as ProfileStatusData
                }
                // Reads the stored state rather than the event, so a success with null data
                // reprocesses the last stored response, and nothing happens if none was ever
                // stored.
                profileStatusResponse.value?.let { profileResponse ->
                    formViewModel.setProfileBlocks()
                    // First incomplete block in sequence order
                    val lastBlock = profileResponse.status
                        .sortedBy { it.sequenceId }
                        .firstOrNull { it.status == OBStatusType.InComplete }

                    // With no incomplete block, a RegistrationCompletion block is used, which
                    // matches no navigation branch below. For example, blocks at sequence 3 and 1
                    // that are both InComplete yield the one at 1.
                    val nextStageToCheck = lastBlock ?: OBProfileStatus(blockName = OBBlockName.RegistrationCompletion)
                    // The status is compared with false, so a null status takes the navigation
                    // branch.
                    if (viewModel.getStatus() == false) {
                        redirectQuickRegFlow(context, viewModel.getToken())
                    } else {
                        when (val nextBlockName = nextStageToCheck.blockName) {
                            is OBBlockName.PanSearch -> {
                                // Popping first removes the current screen, so the journey route
                                // replaces it instead of being stacked on top of it.
                                navController.popBackStack()
                                navController.navigate(
                                    Destinations.getUserTypeJourneyRoute(
                                        nextBlockName.value,
                                    ),
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = events.isLoading
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                bottomSheetErrorMessage.value = events.message
                isBottomSheetVisible.value = true
            }

            else -> {}
        }
    }
}
