/*
 * Collects logout results and drives shared screen state from them. Loading sets the loading flag.
 * Both success and error clear the back stack and go to the welcome route, and on error the
 * message is also stored and the error sheet raised after navigating.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.network.model.FIDataState

import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<FIDataState<UserLogoutResponse>> {
    override suspend fun emit(value: FIDataState<UserLogoutResponse>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                navController.navigate("welcome") {
                    // Popping up to the graph's own id inclusively empties the whole back stack,
                    // so Back cannot return to earlier screens. launchSingleTop avoids stacking a
                    // second welcome destination.
                    popUpTo(navController.graph.id) { inclusive = true }
                    launchSingleTop = true
                }
            }

            is FIDataState.Loading -> {
                isLoading.value = true
            }

            is FIDataState.Error -> {
                navController.navigate("welcome") {
                    popUpTo(navController.graph.id) { inclusive = true }
                    launchSingleTop = true
                }
                isLoading.value = false
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
            }
        }
    }
}
