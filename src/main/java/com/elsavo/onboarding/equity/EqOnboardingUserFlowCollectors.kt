/*
 * Collects two view-model flows and turns each FIDataState into Compose state changes or
 * navigation. Logout results drive the loading flag and a reset to the welcome route, while
 * profile-status results choose the question to resume on. Both functions suspend in collect for
 * as long as their flow emits, so running them one after another in a single coroutine holds back
 * the second until the first flow completes.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

// Sends the user back to the welcome screen once logout finishes, whether it succeeded or failed.
internal suspend fun collectUserLogout(viewModel: EQOBUserFlowViewModel, navController: NavController, isLoading: MutableState<Boolean>, errorMessage: MutableState<String>) {
    viewModel.userLogout.collect { uiState ->
        if (uiState is FIDataState.Success) {
            isLoading.value = false
            // Popping the whole graph inclusively and launching single-top leaves welcome alone on
            // the back stack, so back cannot return to onboarding.
            navController.navigate("welcome") {
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
                launchSingleTop = true
            }
        } else if (uiState is FIDataState.Loading) {
            isLoading.value = true
        } else if (uiState is FIDataState.Error) {
            // A failure navigates exactly like a success, so the user leaves onboarding either
            // way; the error text is still written to errorMessage.
            navController.navigate("welcome") {
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
                launchSingleTop = true
            }
            isLoading.value = false
            errorMessage.value = uiState.error.errorMessage()
        }
    }
}

// Moves the flow to the first profile block that is still incomplete.
internal suspend fun collectProfileStatus(viewModel: EQOBUserFlowViewModel, isLoading: MutableState<Boolean>, errorMessage: MutableState<String>) {
    viewModel.profileStatus.collect { uiState ->
        if (uiState is FIDataState.Success) {
            // setProfileBlocks runs on every success, even when no incomplete block is found
            // below.
            viewModel.setProfileBlocks()
            val response = uiState.data
            // Takes the first InComplete entry in list order: statuses [A complete, B incomplete,
            // C incomplete] resume at B, and with no incomplete entry the current question stays
            // unchanged.
            val incompleteStatus = response.status.firstOrNull { item ->
                item.status == OBStatusType.InComplete
            }
            val blockName = incompleteStatus?.blockName
            if (blockName != null) {
                val newCurrentIndex = viewModel.getCurrentScreenIndex(blockName)
                // A result of -1 is treated as no matching screen, and the current question is
                // left as it is.
                if (newCurrentIndex != -1) {
                    viewModel.changeQuestion(newCurrentIndex)
                }
            }
        } else if (uiState is FIDataState.Loading) {
        } else if (uiState is FIDataState.Error) {
            isLoading.value = false
            errorMessage.value = uiState.error.errorMessage()
        }
    }
}
